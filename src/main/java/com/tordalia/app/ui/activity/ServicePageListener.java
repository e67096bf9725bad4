/*
 * Loads the requested page of businesses when the list asks for more, reusing the activity's
 * current longitude, latitude and category so that each page matches the first.
 */
package com.tordalia.app.ui.activity;

import com.tordalia.app.ui.widget.PageRequestListener;

class ServicePageListener implements PageRequestListener {

    final ServiceListActivity activity;

    ServicePageListener(ServiceListActivity serviceListActivity) {
        activity = serviceListActivity;
    }

    @Override
    public void onPageRequest(int nextPage) {
        // Longitude comes before latitude in this call.
        activity.loadBusinessList(activity.currentLng, activity.currentLat, activity.category,
                nextPage);
    }
}
