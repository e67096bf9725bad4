/*
 * Refresh button handler for the public vehicle list; it only asks the activity to reset its list.
 */
package com.tordalia.app.ui.activity;

import android.view.View;

class CarForPublicListRefreshClickListener implements View.OnClickListener {
	
	final CarForPublicListActivity activity;
	
	CarForPublicListRefreshClickListener(CarForPublicListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.resetList();
	}
	
}
