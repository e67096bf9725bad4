/*
 * Back button handler for the public car map: a click runs the activity's normal back handling
 * through onBackPressed.
 */
package com.tordalia.app.ui.activity;

import android.view.View;

class CarForPublicAMapBackClickListener implements View.OnClickListener {
	final CarForPublicAMapActivity activity;
	
	CarForPublicAMapBackClickListener(CarForPublicAMapActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
	
}
