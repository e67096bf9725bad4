/*
 * Once Umeng push registration succeeds, the id is read again from UmengRegistrar rather than
 * taken from the token argument, and is passed to the splash activity's uploadPushId.
 */
package com.tordalia.app.ui.activity;

import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.UmengRegistrar;

class PushEnableListener implements IUmengRegisterCallback {
    final SplashActivity activity;

    PushEnableListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRegistered(String registrationToken) {
        String pushId = UmengRegistrar.getRegistrationId(activity);
        activity.uploadPushId(pushId);
    }
}
