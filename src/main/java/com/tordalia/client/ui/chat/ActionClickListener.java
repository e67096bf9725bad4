/*
 * Click handler that forwards every click on its view to the owning chat activity's
 * performChatAction.
 */
package com.tordalia.client.ui.chat;

import android.view.View;

/**
 * 聊天的action
 */
class ActionClickListener implements View.OnClickListener {
    final ChatActivity activity;

    ActionClickListener(ChatActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View paramView) {
        activity.performChatAction();
    }

}
