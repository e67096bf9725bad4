/*
 * Touch listener that closes an open car list on the first touch and consumes the rest of that
 * gesture. Gestures that start while the list is closed pass through unchanged.
 */
package com.tordalia.app.ui.activity;

import android.view.MotionEvent;
import android.view.View;

class CarFormeMapTouchToggleListener implements View.OnTouchListener {
	final CarFormeMapActivity activity;
	
	CarFormeMapTouchToggleListener(CarFormeMapActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * True from the touch that hid the list until that gesture's UP or CANCEL event.
	 */
	boolean actionBarHiddenByTouch = false;
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// a touch that closes the car list is consumed until the gesture ends
		if (activity.mActionBar.getCarListContainer().getVisibility() == View.VISIBLE) {
			activity.mActionBar.getCarListContainer().setVisibility(View.GONE);
			actionBarHiddenByTouch = true;
		}
		if (actionBarHiddenByTouch) {
			// Example: DOWN hides the list and sets the flag, MOVE events are consumed, and UP
			// clears the flag but is still consumed. The next DOWN returns false.
			if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
				actionBarHiddenByTouch = false;
			}
		} else {
			return false;
		}
		return true;
	}
	
}
