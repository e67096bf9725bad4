/*
 * Copies the activity's address field into its address view for any message, on this handler's
 * thread; message contents are ignored.
 */
package com.tordalia.app.ui.activity;

import android.os.Handler;
import android.os.Message;

class AddressHandler extends Handler {

    final MyLocationMapActivity activity;

    AddressHandler(MyLocationMapActivity activity) {
        this.activity=activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.addressView.setText(activity.address);
    }
}
