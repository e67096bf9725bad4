/*
 * Writes the date string chosen in the picker straight into the booking screen's time view, with
 * no checks.
 */
package com.tordalia.app.ui.activity;

import com.tordalia.oxygen.picker.DateSelectListener;

class OnlineBookingCallback implements DateSelectListener {
	final OnlineBooking activity;

	OnlineBookingCallback(OnlineBooking activity) {
		this.activity = activity;
	}

	@Override
	public void onDateSet(String dateString) {
		activity.timeView.setText(dateString);
	}
}
