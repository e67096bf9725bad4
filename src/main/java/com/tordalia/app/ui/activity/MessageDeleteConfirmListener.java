/*
 * Confirm-button handler that calls cleanAllMessages on the message list activity, reached through
 * the click handler that created it.
 */
package com.tordalia.app.ui.activity;

import android.view.View;

class MessageDeleteConfirmListener implements View.OnClickListener {
    final MessageDeleteClickListener parent;

    MessageDeleteConfirmListener(MessageDeleteClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.activity.cleanAllMessages();
    }
}
