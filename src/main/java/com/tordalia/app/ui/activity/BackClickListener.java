/*
 * Asks SingleCarMapActivity to offer navigation choices toward the current vehicle's latitude and
 * longitude, read at click time.
 */
package com.tordalia.app.ui.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final SingleCarMapActivity activity;

    BackClickListener(SingleCarMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showNavigationChoice(activity.vehicle.latitude, activity.vehicle.longitude);
    }
}
