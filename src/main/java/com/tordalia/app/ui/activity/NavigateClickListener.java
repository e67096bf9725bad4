/*
 * Calls centerOn on SingleCarMapActivity with the current vehicle's latitude and longitude, read
 * at click time.
 */
package com.tordalia.app.ui.activity;

import android.view.View;

class NavigateClickListener implements View.OnClickListener {
    final SingleCarMapActivity activity;

    NavigateClickListener(SingleCarMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.centerOn(activity.vehicle.latitude, activity.vehicle.longitude);
    }

}
