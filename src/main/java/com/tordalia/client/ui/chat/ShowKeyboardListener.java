/*
 * Switches the input bar to text mode: calls hideSoftInput, hides the second panel, shows the text
 * input, hides the voice record and keyboard buttons and shows the voice-mode button.
 */
package com.tordalia.client.ui.chat;

import android.view.View;

//切换为键盘
class ShowKeyboardListener implements View.OnClickListener {
    final ChatActivity activity;

    ShowKeyboardListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View paramAnonymousView) {
        activity.hideSoftInput();
        activity.secondPanel.setVisibility(View.GONE);
        activity.inputEdit.setVisibility(View.VISIBLE);
        activity.voiceRecordButton.setVisibility(View.GONE);
        activity.keyboardModeButton.setVisibility(View.GONE);
        activity.voiceModeButton.setVisibility(View.VISIBLE);
    }
}
