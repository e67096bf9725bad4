/*
 * Rejects any edit while the view is disabled, and any edit that would leave the field as anything
 * other than digits with an optional point and at most one decimal.
 */
package com.tordalia.app.ui.widget;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Lets through only a decimal number with at most one digit after the point.
 */
class MyInputFilter implements InputFilter {

	private final MyEditText myEditText;

	MyInputFilter(MyEditText myEditText) {
		this.myEditText = myEditText;
	}

	@Override
	public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
		// Example: appending "4" to "3.1" would give "3.14", so the edit is refused by returning
		// the replaced text unchanged; returning null accepts the edit.
		if (!myEditText.enabled || !result.matches("\\d*(\\.\\d?)?")) {
			return dest.subSequence(dstart, dend);
		}
		return null;
	}
}
