/* Stand-in for the Umeng push SDK: receives delivered messages; the base shows nothing. */
package com.umeng.message;

import android.content.Context;

import com.umeng.message.a.a_2;

public class UmengMessageHandler {
    public void dealWithNotificationMessage(Context context, a_2 msg) {
    }

    public void dealWithCustomMessage(Context context, a_2 msg) {
    }
}
