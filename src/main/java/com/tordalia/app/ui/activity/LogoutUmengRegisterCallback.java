/*
 * Push registration callback for the logout screen. It reads the registration id from
 * UmengRegistrar, logs it under the activity's TAG, and shows it in a long toast. It then passes
 * the id to syncPushId. The deviceToken argument is not used.
 */
package com.tordalia.app.ui.activity;

import android.util.Log;
import android.widget.Toast;

import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.UmengRegistrar;

class LogoutUmengRegisterCallback implements IUmengRegisterCallback {
    final LogoutActivity activity;

    LogoutUmengRegisterCallback(LogoutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRegistered(String deviceToken) {
        String pushId = UmengRegistrar.getRegistrationId(activity);
        Log.i(activity.TAG, pushId);
        Toast.makeText(activity, pushId, Toast.LENGTH_LONG).show();
        activity.syncPushId(pushId);
    }
}
