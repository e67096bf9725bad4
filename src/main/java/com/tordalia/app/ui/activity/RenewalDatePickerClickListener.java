/*
 * Click handler that opens a date dialog through the renewal screen's helper, passing a callback
 * that keeps this listener as its route back to the screen.
 */
package com.tordalia.app.ui.activity;

import android.view.View;
import android.view.View.OnClickListener;

class RenewalDatePickerClickListener implements OnClickListener {
	RenewalCalculationActivity activity;

	RenewalDatePickerClickListener(RenewalCalculationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.netHelper2
				.showDialog(new RenewalDateSelectedCallback(this));
	}
}
