/*
 * Opens CarAddActivity for a result with request code 100. Before that, it places the bind
 * screen's vehicle adapter in the application's temporary object store under
 * VehicleAdapter.carAdapterKey.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.view.View;

import com.tordalia.app.MyApplication;
import com.tordalia.app.adapter.VehicleAdapter;

class CarBindAddClickListener implements View.OnClickListener {
	final CarBindActivity activity;
	
	CarBindAddClickListener(CarBindActivity ca) {
		activity = ca;
	}
	
	@Override
	public void onClick(View v) {
		// The adapter is stored before the new activity is started.
		MyApplication.putTempObject(VehicleAdapter.carAdapterKey, activity.vehicleAdapter);
		Intent intent = new Intent(activity, CarAddActivity.class);
		activity.startActivityForResult(intent, 100);
	}
	
}
