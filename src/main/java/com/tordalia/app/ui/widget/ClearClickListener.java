/*
 * Empties MyEditText's inner field on tap, but only while the view is enabled; a disabled view
 * ignores the button.
 */
package com.tordalia.app.ui.widget;

import android.view.View;

/**
 * The clear button empties the input.
 */
class ClearClickListener implements View.OnClickListener {

	private final MyEditText myEditText;

	ClearClickListener(MyEditText myEditText) {
		this.myEditText = myEditText;
	}

	@Override
	public void onClick(View v) {
		if (myEditText.enabled) {
			myEditText.editText.setText("");
		}
	}
}
