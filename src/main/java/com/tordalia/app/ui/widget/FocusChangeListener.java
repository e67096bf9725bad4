/*
 * A focus change in either direction only makes MyEditText recompute its clear button; the view
 * does the check itself.
 */
package com.tordalia.app.ui.widget;

import android.view.View;

/**
 * The clear button shows only while the input has focus and text.
 */
class FocusChangeListener implements View.OnFocusChangeListener {

	private final MyEditText myEditText;

	FocusChangeListener(MyEditText myEditText) {
		this.myEditText = myEditText;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		myEditText.updateClearButton();
	}
}
