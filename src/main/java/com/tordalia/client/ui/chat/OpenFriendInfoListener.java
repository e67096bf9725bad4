/*
 * Opens CarFriendInfoActivity for the chat partner, passing the activity's jid under "jid" and
 * true under "judge".
 */
package com.tordalia.client.ui.chat;

import android.content.Intent;
import android.view.View;

import com.tordalia.client.ui.activity.CarFriendInfoActivity;

/**
 * 呈现好友信息
 */
class OpenFriendInfoListener implements View.OnClickListener {
    final ChatActivity activity;

    OpenFriendInfoListener(ChatActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View paramAnonymousView) {
        Intent localIntent = new Intent();
        // The application context serves as the intent's package context, while the start itself
        // goes through the activity.
        localIntent.setClass(activity.getApplicationContext(), CarFriendInfoActivity.class);
        localIntent.putExtra("jid", activity.jid);
        localIntent.putExtra("judge", true);
        activity.startActivity(localIntent);
    }
}
