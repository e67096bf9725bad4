/*
 * Broadcast receiver that logs each matching broadcast and calls requestAvailableObjList on the
 * home page again. The intent's extras are not read.
 */
package com.tordalia.app.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tordalia.oxygen.util.Logger;

class HomeRefreshCarsReceiver extends BroadcastReceiver {

    final HomePageActivity activity;
    
    HomeRefreshCarsReceiver(HomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.debug(activity.TAG, "onReceive RereshMyCarsReciver----");
        activity.requestAvailableObjList();
    }
}
