/*
 * Click handler that treats a click on its view like the system back key by calling the activity's
 * onBackPressed.
 */
package com.tordalia.client.ui.chat;

import android.view.View;

/**
 * 聊天返回监听
 *
 */
class BackClickListener implements View.OnClickListener {
    final ChatActivity activity;

    BackClickListener(ChatActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View paramView) {
        activity.onBackPressed();
    }

}
