/*
 * On click, asks the single-car map activity to move the map to the current location.
 */
package com.tordalia.client.ui.activity;

import android.view.View;

class SingleCarMapRefreshListener implements View.OnClickListener {
	final SingleCarForChatMapActivity activity;

	SingleCarMapRefreshListener(SingleCarForChatMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.moveToCurrentLocation();
	}
}
