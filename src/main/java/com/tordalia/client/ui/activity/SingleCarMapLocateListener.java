/*
 * On click, centers the map on the activity's vehicle coordinates, and does nothing if no vehicle
 * is set.
 */
package com.tordalia.client.ui.activity;

import android.view.View;

class SingleCarMapLocateListener implements View.OnClickListener {
	final SingleCarForChatMapActivity activity;

	SingleCarMapLocateListener(SingleCarForChatMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (null != activity.vehicle) {
			activity.centerOn(activity.vehicle.latitude, activity.vehicle.longitude);
		}
	}
}
