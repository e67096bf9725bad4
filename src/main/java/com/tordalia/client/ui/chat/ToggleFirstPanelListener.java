/*
 * Toggles the first panel under the input, inflating it from its ViewStub on first use and hiding
 * the second panel and voice record button.
 */
package com.tordalia.client.ui.chat;

import android.view.View;
import android.view.ViewStub;

class ToggleFirstPanelListener implements View.OnClickListener {
    final ChatActivity activity;

    ToggleFirstPanelListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View paramAnonymousView) {
        activity.hideSoftInput();
        activity.secondPanel.setVisibility(View.GONE);
        activity.inputEdit.setVisibility(View.VISIBLE);
        activity.voiceRecordButton.setVisibility(View.GONE);
        // 8 is View.GONE, which an uninflated ViewStub reports, so the first tap inflates it and
        // replaces the activity field with the real view.
        if (activity.firstPanel.getVisibility() == 8) {
            if ((activity.firstPanel instanceof ViewStub))
                activity.firstPanel = ((ViewStub) activity.firstPanel).inflate();
            // setupFirstPanel runs every time the panel is shown, not only right after inflation.
            activity.setupFirstPanel();
            activity.firstPanel.setVisibility(View.VISIBLE);
        } else {
            activity.firstPanel.setVisibility(View.GONE);
        }
    }
}
