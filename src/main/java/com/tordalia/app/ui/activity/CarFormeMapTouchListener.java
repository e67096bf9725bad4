/*
 * Touch listener that returns true for every event, so the view's own touch handling never sees
 * any of them.
 */
package com.tordalia.app.ui.activity;

import android.view.MotionEvent;
import android.view.View;

class CarFormeMapTouchListener implements View.OnTouchListener {
	final CarFormeMapActivity activity;
	
	CarFormeMapTouchListener(CarFormeMapActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
	
}
