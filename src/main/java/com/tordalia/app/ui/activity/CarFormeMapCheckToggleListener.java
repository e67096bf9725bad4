/*
 * Click handler that flips the activity's public toggle, so tapping the view it is set on acts
 * like tapping the toggle.
 */
package com.tordalia.app.ui.activity;

import android.view.View;

class CarFormeMapCheckToggleListener implements View.OnClickListener {
	final CarFormeMapActivity activity;
	
	CarFormeMapCheckToggleListener(CarFormeMapActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.publicToggle.setChecked(!activity.publicToggle.isChecked());
	}
	
}
