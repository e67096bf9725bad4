/*
 * Push registration callback for the login screen. Once registered, it reads the registration id
 * back from UmengRegistrar instead of using the token argument, and passes that id to syncPushId.
 */
package com.tordalia.app.ui.activity;

import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.UmengRegistrar;

class LoginUmengRegisterCallback implements IUmengRegisterCallback {
    final LoginActivity activity;

    LoginUmengRegisterCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRegistered(String deviceToken) {
        String pushId = UmengRegistrar.getRegistrationId(activity);
        activity.syncPushId(pushId);
    }
}
