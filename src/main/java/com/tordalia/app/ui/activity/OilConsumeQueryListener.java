/*
 * Opens the activity's date picker on click; the chosen date goes to a callback that reaches the
 * activity through this listener.
 */
package com.tordalia.app.ui.activity;

import android.view.View;

class OilConsumeQueryListener implements View.OnClickListener {
	final OilConsumeActivity activity;

	OilConsumeQueryListener(OilConsumeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.datePicker.showDialog(new OilConsumeQueryCallback(this));
	}
}
