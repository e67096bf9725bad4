/*
 * Toggles the second panel under the input in the same way, inflating its ViewStub on first use
 * and hiding the first panel and voice record button.
 */
package com.tordalia.client.ui.chat;

import android.view.View;
import android.view.ViewStub;

class ToggleSecondPanelListener implements View.OnClickListener {
    final ChatActivity activity;

    ToggleSecondPanelListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View paramAnonymousView) {
        activity.hideSoftInput();
        activity.firstPanel.setVisibility(View.GONE);
        activity.inputEdit.setVisibility(View.VISIBLE);
        activity.voiceRecordButton.setVisibility(View.GONE);
        // A GONE panel, including a ViewStub not yet inflated, is shown; the stub is replaced by
        // the inflated view so later taps test the real panel.
        if (activity.secondPanel.getVisibility() == 8) {
            if ((activity.secondPanel instanceof ViewStub))
                activity.secondPanel = ((ViewStub) activity.secondPanel).inflate();
            // setupSecondPanel runs on every show, not only right after inflation.
            activity.setupSecondPanel();
            activity.secondPanel.setVisibility(View.VISIBLE);
        } else {
            activity.secondPanel.setVisibility(View.GONE);
        }
    }
}
