/*
 * On click, shows the activity's navigation choice for the vehicle's latitude and longitude; the
 * vehicle must be set before this runs.
 */
package com.tordalia.client.ui.activity;

import android.view.View;

class SingleCarMapNavigateListener implements View.OnClickListener {
	final SingleCarForChatMapActivity activity;

	SingleCarMapNavigateListener(SingleCarForChatMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showNavigationChoice(activity.vehicle.latitude, activity.vehicle.longitude);
	}
}
