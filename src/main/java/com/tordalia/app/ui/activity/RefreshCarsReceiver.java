/*
 * Broadcast receiver for the main tab screen that logs each broadcast it gets and asks the
 * activity to request available objects again, passing false.
 */
package com.tordalia.app.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tordalia.oxygen.util.Logger;

class RefreshCarsReceiver extends BroadcastReceiver {
    final MainTabActivity activity;

    RefreshCarsReceiver(MainTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.debug(activity.TAG, "onReceive RereshMyCarsReciver----");
        activity.requestAvailableObjs(false);
    }
}
