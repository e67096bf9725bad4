/*
 * Long-pressing a message opens a confirm dialog whose positive button deletes that message
 * through MessageDeleteClickListener2.
 */
package com.tordalia.app.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.tordalia.app.R;
import com.tordalia.app.bean.MsgListPageBean.MsgItem;
import com.tordalia.oxygen.widget.ConfirmDialog;

/**
 * 长按删除消息监听器
 * 
 */
class MessageLongClickListener implements AdapterView.OnItemLongClickListener {

    final MessageListActivity activity;

    MessageLongClickListener(MessageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
        // The item is read from the adapter now and handed to the button listener, so the dialog
        // deletes what was pressed.
        final MsgItem item = (MsgItem) parent.getAdapter().getItem(position);
        ConfirmDialog dialog = new ConfirmDialog(activity);
        dialog.setMessageText(R.string.confirmDelete);
        dialog.setTitleText(R.string.bt_delete);
        dialog.setPositiveText("确定");
        dialog.setNegativeText("取消");
        dialog.setPositiveListener(new MessageDeleteClickListener2(this,item));
        dialog.show();
        // Returning true consumes the long press, so no normal item click follows.
        return true;
    }
}
