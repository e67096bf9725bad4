/*
 * Swaps the input bar's buttons after each edit, using only afterTextChanged: any text shows the
 * send button, and an empty input shows the voice-mode button instead.
 */
package com.tordalia.client.ui.chat;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * 监听文字输入框文字变化
 */
class InputTextWatcher implements TextWatcher {
    final ChatActivity activity;

    InputTextWatcher(ChatActivity activity) { this.activity = activity; }

    @Override
    public void afterTextChanged(Editable paramEditable) {
        // keyboardModeButton is set GONE in both branches, so an edit never brings the keyboard
        // button back.
        if (paramEditable.length() > 0) {
            activity.sendButton.setVisibility(View.VISIBLE);
            activity.voiceModeButton.setVisibility(View.GONE);
            activity.keyboardModeButton.setVisibility(View.GONE);
        } else {
            activity.sendButton.setVisibility(View.GONE);
            activity.voiceModeButton.setVisibility(View.VISIBLE);
            activity.keyboardModeButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
    }

    @Override
    public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
    }

}
