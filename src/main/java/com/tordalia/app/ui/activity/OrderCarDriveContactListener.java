/*
 * Contact button handler that gives the selected store's sale phone number to the contact helper,
 * with this activity as context.
 */
package com.tordalia.app.ui.activity;

import android.view.View;

import com.tordalia.app.utils.StringUtils;

class OrderCarDriveContactListener implements View.OnClickListener {
	final OrderCarDriveActivity activity;

	OrderCarDriveContactListener(OrderCarDriveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		StringUtils.showContact(activity, activity.store.salePhone);
	}
}
