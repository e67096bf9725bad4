/*
 * Action bar click handler that toggles the car list container. VISIBLE becomes GONE, and any
 * other state, INVISIBLE included, becomes VISIBLE.
 */
package com.tordalia.app.ui.activity;

import android.view.View;

import com.tordalia.app.ui.widget.ActionBarClickListener;

class CarFormeMapActionBarListener implements ActionBarClickListener {
	final CarFormeMapActivity activity;
	
	CarFormeMapActionBarListener(CarFormeMapActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick() {
		if (activity.mActionBar.getCarListContainer().getVisibility() == View.VISIBLE) {
			activity.mActionBar.getCarListContainer().setVisibility(View.GONE);
		} else {
			activity.mActionBar.getCarListContainer().setVisibility(View.VISIBLE);
		}
	}
	
}
