/*
 * Positive button of the delete-confirm dialog: marks the long-pressed message as the activity's
 * selectedItem and asks it to delete that message by recUid.
 */
package com.tordalia.app.ui.activity;

import android.view.View;

import com.tordalia.app.bean.MsgListPageBean.MsgItem;

class MessageDeleteClickListener2 implements View.OnClickListener {

    final MessageLongClickListener messageLongClickListener;

    private final MsgItem item;

    MessageDeleteClickListener2(MessageLongClickListener messageLongClickListener, final MsgItem item) {
        this.messageLongClickListener=messageLongClickListener;
        this.item=item;
    }

    @Override
    public void onClick(View v) {
        // Set first so selectedItem already holds this item while deleteMessage runs.
        messageLongClickListener.activity.selectedItem = item;
        messageLongClickListener.activity.deleteMessage(item.recUid);
    }
}
