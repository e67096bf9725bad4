/*
 * Opens the map screen with the list's current latitude, longitude and title as extras. The
 * adapter's business list goes through MyApplication's temporary object store under the key
 * "businesses".
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.view.View;

import com.tordalia.app.MyApplication;

class ServiceMapClickListener implements View.OnClickListener {

    final ServiceListActivity activity;

    ServiceMapClickListener(ServiceListActivity serviceListActivity) {
        activity = serviceListActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ServiceMapActivity.class);
        intent.putExtra("geoLat", activity.currentLat);
        intent.putExtra("geoLng", activity.currentLng);
        intent.putExtra("titleName", activity.titleName);
        // The store is filled before startActivity, so the entry is there once the map activity
        // starts.
        MyApplication.putTempObject("businesses", activity.adapter.getBusinesses());
        activity.startActivity(intent);
    }
}
