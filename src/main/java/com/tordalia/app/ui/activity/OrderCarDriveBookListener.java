/*
 * Book button handler; a click opens the activity's date and time picker.
 */
package com.tordalia.app.ui.activity;

import android.view.View;

class OrderCarDriveBookListener implements View.OnClickListener {
	final OrderCarDriveActivity activity;

	OrderCarDriveBookListener(OrderCarDriveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showDateTimePicker();
	}
}
