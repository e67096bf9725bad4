/*
 * Click handler that collapses both of the activity's extra panels, firstPanel and secondPanel, by
 * setting each to GONE.
 */
package com.tordalia.client.ui.chat;

import android.view.View;

/**
 * 隐藏面板
 */
class HidePanelsClickListener implements View.OnClickListener {
    final ChatActivity activity;

    HidePanelsClickListener(ChatActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View paramView) {
        activity.firstPanel.setVisibility(View.GONE);
        activity.secondPanel.setVisibility(View.GONE);
    }

}
