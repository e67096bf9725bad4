/*
 * When push registration finishes, it gets the registration id from the registrar, shows it in a
 * long toast and passes it to the activity to sync.
 */
package com.tordalia.app.ui.activity;

import android.widget.Toast;

import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.UmengRegistrar;

class UmengRegisterListener implements IUmengRegisterCallback {
    final NewRegisterActivity activity;

    UmengRegisterListener(NewRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRegistered(String registrationId) {
        // The id is read again from the registrar instead of using the callback's own argument.
        String pushId = UmengRegistrar.getRegistrationId(activity);
        Toast.makeText(activity, pushId, Toast.LENGTH_LONG).show();
        activity.syncPushId(pushId);
    }
}
