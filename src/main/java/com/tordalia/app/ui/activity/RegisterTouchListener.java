/*
 * Touch listener for the registration screen that does not consume any touch event.
 */
package com.tordalia.app.ui.activity;

import android.view.MotionEvent;
import android.view.View;

class RegisterTouchListener implements View.OnTouchListener {
	final RegisterActivity activity;

	RegisterTouchListener(RegisterActivity aThis) {
		this.activity=aThis;
	}

	@Override
	public boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
		// Returning false leaves the event unhandled, so the view's normal touch and click
		// handling still runs.
		return false;
	}
}
