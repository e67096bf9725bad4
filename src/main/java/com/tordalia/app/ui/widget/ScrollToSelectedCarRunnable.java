/*
 * Moves OFActionBar's car list to the index that getSelectedCarIndex gives when this runs, not
 * when it was posted.
 */
package com.tordalia.app.ui.widget;

/**
 * Scrolls the car list to the current car once it has laid out its data.
 */
class ScrollToSelectedCarRunnable implements Runnable {

	private final OFActionBar actionBar;

	ScrollToSelectedCarRunnable(OFActionBar actionBar) {
		this.actionBar = actionBar;
	}

	@Override
	public void run() {
		actionBar.carList.setSelection(actionBar.getSelectedCarIndex());
	}
}
