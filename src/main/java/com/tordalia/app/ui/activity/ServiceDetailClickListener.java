/*
 * Opens ServiceDetailWebActivity with the url of the point this listener was built with, so each
 * point needs its own listener instance.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.view.View;

import com.tordalia.app.ui.base.PoiData;

class ServiceDetailClickListener implements View.OnClickListener {
    final ServiceMapActivity activity;
    private final PoiData poiData;

    ServiceDetailClickListener(ServiceMapActivity activity, PoiData poiData) {
        this.activity = activity;
        this.poiData = poiData;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ServiceDetailWebActivity.class);
        intent.putExtra("url", poiData.url);
        activity.startActivity(intent);
    }
}
