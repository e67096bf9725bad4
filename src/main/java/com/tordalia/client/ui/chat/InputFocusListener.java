/*
 * Hides both extra panels whenever the input's focus changes, whether it gains or loses focus,
 * since the focus flag is ignored.
 */
package com.tordalia.client.ui.chat;

import android.view.View;

/**
 * 输入框焦点变化时隐藏面板
 */
class InputFocusListener implements View.OnFocusChangeListener {
    final ChatActivity activity;

    InputFocusListener(ChatActivity activity) { this.activity = activity; }

    @Override
    public void onFocusChange(View paramAnonymousView, boolean paramAnonymousBoolean) {
        activity.firstPanel.setVisibility(View.GONE);
        activity.secondPanel.setVisibility(View.GONE);
    }
}
