package com.tordalia.app.ui.activity;

import android.view.View;

/**
 * Reloads the wifi info for the current vehicle.
 */
class WifiRefreshClickListener implements View.OnClickListener {

    final WifiManageActivity activity;
    
    WifiRefreshClickListener(WifiManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.requestWifiInfo(activity.vehicleId);
    }
}
