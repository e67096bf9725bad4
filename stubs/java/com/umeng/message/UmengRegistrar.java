/* Stand-in for the Umeng push SDK: the device token PushAgent.enable registered, "" before. */
package com.umeng.message;

import android.content.Context;

public class UmengRegistrar {
    public static String getRegistrationId(Context context) {
        return PushAgent.preferences(context).getString(PushAgent.KEY_TOKEN, "");
    }
}
