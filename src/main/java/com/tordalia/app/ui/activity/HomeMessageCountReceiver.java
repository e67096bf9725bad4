/*
 * Broadcast receiver that logs each matching broadcast and asks the home page to refresh its
 * unread-message badge. The intent's contents are not read.
 */
package com.tordalia.app.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tordalia.oxygen.util.Logger;

class HomeMessageCountReceiver extends BroadcastReceiver {

    final HomePageActivity activity;
    
    HomeMessageCountReceiver(HomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.debug(activity.TAG, "onReceive isShowMessageCount----");
        activity.updateUnreadBadge();
    }
}
