package com.tordalia.app.ui.activity;

import android.view.View;

/**
 * Resets the in-car Wi-Fi to its factory settings once the user has confirmed.
 */
class WifiRefreshClickListener implements View.OnClickListener {

    final WifiManageActivity activity;
    
    WifiRefreshClickListener(WifiManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.resetWifi(activity.vehicleId);
    }
}
