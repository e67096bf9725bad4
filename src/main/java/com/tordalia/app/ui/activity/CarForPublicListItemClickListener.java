/*
 * Opens SingleCarMapActivity for a tapped vehicle in the public list, with the default vehicle
 * flag in the intent.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.tordalia.app.MyApplication;
import com.tordalia.app.adapter.VehicleListAdapter;
import com.tordalia.app.bean.VehicleListBean.Vehicle;

class CarForPublicListItemClickListener implements AdapterView.OnItemClickListener {
	
	final CarForPublicListActivity activity;
	
	CarForPublicListItemClickListener(CarForPublicListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// arg2 is the tapped row's position; the cast expects the activity's adapter to be a
		// VehicleListAdapter.
		Vehicle bean = ((VehicleListAdapter) activity.adapter).getItem(arg2);
		// The Vehicle travels through the application's temporary object store under "show_car",
		// not in the intent, and is stored before the activity is started.
		MyApplication.putTempObject("show_car", bean);
		Intent intent = new Intent(activity, SingleCarMapActivity.class);
		intent.putExtra("vehicleflag", SingleCarMapActivity.VEHICLE_FLAG_DEFAULT);
		activity.startActivity(intent);
	}
	
}
