/*
 * Click handler on the message list that asks for confirmation before clearing the messages.
 */
package com.tordalia.app.ui.activity;

import android.view.View;

import com.tordalia.app.R;
import com.tordalia.oxygen.widget.ConfirmDialog;

class MessageDeleteClickListener implements View.OnClickListener {
    final MessageListActivity activity;

    MessageDeleteClickListener(MessageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ConfirmDialog dialog = new ConfirmDialog(activity);
        dialog.setTitleRes(R.string.dialog_confirm_title);
        dialog.setMessage(R.string.dialog_confirm_del_message);
        // The button labels are literal strings, not resources. Only the positive button gets a
        // listener here.
        dialog.setPositiveButton("确定");
        dialog.setNegativeButton("取消");
        dialog.setPositiveListener(new MessageDeleteConfirmListener(this));
        dialog.show();
    }
}
