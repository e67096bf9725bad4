/*
 * A click runs the activity's validateAndSubmit, which checks the form and submits it.
 */
package com.tordalia.app.ui.activity;

import android.view.View;

class OrderCarDriveRefreshListener implements View.OnClickListener {
	final OrderCarDriveActivity activity;

	OrderCarDriveRefreshListener(OrderCarDriveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.validateAndSubmit();
	}
}
