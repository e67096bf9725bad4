/*
 * On confirm, passes the picker's formatted date text to the listener, then dismisses the picker's
 * dialog.
 */
package com.tordalia.oxygen.picker;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
	final DateTimePicker picker;
	private final DateSelectListener listener;

	ConfirmClickListener(DateTimePicker dateTimePicker, DateSelectListener listener) {
		picker = dateTimePicker;
		this.listener = listener;
	}

	@Override
	public void onClick(View view) {
		listener.onDateSet(picker.getDateText());
		picker.dialog.dismiss();

	}

}
