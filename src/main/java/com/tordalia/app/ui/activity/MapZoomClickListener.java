/*
 * Recenters the map on the activity's stored geoLat and geoLng at zoom level 14 whenever the view
 * is clicked.
 */
package com.tordalia.app.ui.activity;

import android.view.View;

class MapZoomClickListener implements View.OnClickListener {

    final ServiceMapActivity activity;

    MapZoomClickListener(ServiceMapActivity serviceMapActivity) {
        activity = serviceMapActivity;
    }

    @Override
    public void onClick(View v) {
        activity.centerOnZoom(activity.geoLat, activity.geoLng, 14.0F);
    }
}
