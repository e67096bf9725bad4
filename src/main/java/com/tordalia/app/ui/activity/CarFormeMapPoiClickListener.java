/*
 * Opens PoiSearchMapActivity with the boolean extra isFromCar set to true.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.view.View;

class CarFormeMapPoiClickListener implements View.OnClickListener {
	final CarFormeMapActivity activity;
	
	CarFormeMapPoiClickListener(CarFormeMapActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, PoiSearchMapActivity.class);
		intent.putExtra("isFromCar", true);
		activity.startActivity(intent);
	}
	
}
