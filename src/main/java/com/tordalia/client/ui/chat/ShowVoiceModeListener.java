/*
 * Switches the input bar to voice mode: calls hideSoftInput, hides the second panel and text
 * input, and shows the voice record button plus the keyboard button for switching back; firstPanel
 * is left unchanged.
 */
package com.tordalia.client.ui.chat;

import android.view.View;

//设置语音模式入口
class ShowVoiceModeListener implements View.OnClickListener {
    final ChatActivity activity;

    ShowVoiceModeListener(ChatActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View paramAnonymousView) {
        activity.hideSoftInput();
        activity.secondPanel.setVisibility(View.GONE);
        activity.inputEdit.setVisibility(View.GONE);
        activity.voiceRecordButton.setVisibility(View.VISIBLE);
        activity.keyboardModeButton.setVisibility(View.VISIBLE);
        activity.voiceModeButton.setVisibility(View.GONE);
    }
}
