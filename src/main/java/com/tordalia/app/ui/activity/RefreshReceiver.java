package com.tordalia.app.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class RefreshReceiver extends BroadcastReceiver {
    
    final MessageTypeActivity activity;
    
    RefreshReceiver(MessageTypeActivity activity) {
        this.activity=activity;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        // The adapter may not exist yet when a broadcast arrives, so it is checked first.
        if(activity.pAdapter != null)
        {
            // Any refresh broadcast drops the list out of edit mode and shows the new unread counts.
            activity.reloadServiceStates();
        }
    }

}
