/*
 * Second step of the date and time pick: it combines the hour and minute with the date saved by
 * the date handler and shows the formatted result.
 */
package com.tordalia.app.ui.activity;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.tordalia.app.utils.DateUtils;

class OrderCarDriveTimeSetListener implements TimePickerDialog.OnTimeSetListener {
	final OrderCarDriveActivity activity;

	OrderCarDriveTimeSetListener(OrderCarDriveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
		activity.dateView.setText(DateUtils.formatMinute(activity.pickedYear, activity.pickedMonth, activity.pickedDay,
				hourOfDay, minute));
	}
}
