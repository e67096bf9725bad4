/*
 * Touch listener that hides a visible action bar on a touch and then consumes the rest of that
 * gesture, so the view underneath does not act on it.
 */
package com.tordalia.app.ui.fragment;

import android.view.MotionEvent;
import android.view.View;

class MyCarMapTouchListener implements View.OnTouchListener {
	/**
	 * Set when a touch hid the bar; cleared by UP or CANCEL.
	 */
	boolean touched;
	
	private final MyCarMapFragment myCarMapFragment;

	MyCarMapTouchListener(MyCarMapFragment myCarMapFragment) {
		this.myCarMapFragment = myCarMapFragment;
		touched = false;		
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if (myCarMapFragment.mActionBar.getBarView().getVisibility() == View.VISIBLE) {
			myCarMapFragment.mActionBar.getBarView().setVisibility(View.GONE);
			touched = true;
		}
		if (touched) {
			if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
				touched = false;
			}
			// Events are consumed while touched, including the ending UP or CANCEL event.
			return true;
		}
		return false;
	}
}
