/*
 * Forwards the three TextWatcher steps to MyEditText's state callback when one is set. After each
 * change it first updates the clear button, then tells the state callback, and finally gives the
 * input callback the new text.
 */
package com.tordalia.app.ui.widget;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the clear button in step with the text and passes every change on to the callbacks.
 */
class MyTextWatcher implements TextWatcher {

	private final MyEditText myEditText;

	MyTextWatcher(MyEditText myEditText) {
		this.myEditText = myEditText;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		if (myEditText.stateCallback != null) {
			myEditText.stateCallback.beforeTextChanged(s, start, count, after);
		}
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (myEditText.stateCallback != null) {
			myEditText.stateCallback.onTextChanged(s, start, before, count);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
		myEditText.updateClearButton();
		if (myEditText.stateCallback != null) {
			myEditText.stateCallback.afterTextChanged(s);
		}
		if (myEditText.inputCallback != null) {
			// The input callback receives the whole text as a String rather than the Editable.
			myEditText.inputCallback.onEditTextChanged(myEditText, s.toString());
		}
	}
}
