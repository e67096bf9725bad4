package com.tordalia.client.ui.chat;

import android.view.View;

//设置语音模式入口
class ShowVoiceModeListener implements View.OnClickListener {
    final ChatActivity activity;

    ShowVoiceModeListener(ChatActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View paramAnonymousView) {
        activity.hideSoftInput();
        activity.secondPanel.setVisibility(8);
        activity.inputEdit.setVisibility(8);
        activity.voiceRecordButton.setVisibility(0);
        activity.keyboardModeButton.setVisibility(0);
        activity.voiceModeButton.setVisibility(8);
    }
}
