/*
 * Delayed task that ends a special pull list's refresh by calling its finishLoad.
 */
package com.tordalia.app.ui.widget;

class ReloadRunnable implements Runnable {

	ReloadRunnable(SpecialPullListVeiwContainer specialpulllistveiwcontainer) {
		super();
		this.container = specialpulllistveiwcontainer;
	}

	@Override
	public void run() {
		container.finishLoad();
	}

	final SpecialPullListVeiwContainer container;
}
