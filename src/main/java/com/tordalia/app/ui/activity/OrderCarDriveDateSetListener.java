/*
 * First step of a two-step pick: it stores the chosen date on the activity and then opens the time
 * dialog, whose handler combines both.
 */
package com.tordalia.app.ui.activity;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.widget.DatePicker;

class OrderCarDriveDateSetListener implements DatePickerDialog.OnDateSetListener {
	private final TimePickerDialog timeDialog;

	final OrderCarDriveActivity activity;

	OrderCarDriveDateSetListener(OrderCarDriveActivity activity, TimePickerDialog timeDialog) {
		this.activity = activity;
		this.timeDialog = timeDialog;
	}

	@Override
	public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
		activity.pickedYear = year;
		// monthOfYear is zero-based, as the platform picker gives it, and is stored unchanged.
		activity.pickedMonth = monthOfYear;
		activity.pickedDay = dayOfMonth;
		timeDialog.show();
	}
}
