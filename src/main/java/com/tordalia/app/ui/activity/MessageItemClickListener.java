/*
 * Message row handler that opens NavigationReceiveActivity for the tapped message, passing its
 * relationId.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.tordalia.app.bean.MsgListPageBean.MsgItem;

class MessageItemClickListener implements AdapterView.OnItemClickListener {
    final MessageListActivity activity;

    MessageItemClickListener(MessageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent1, View view, int position, long id) {
        MsgItem msg = activity.adapter.getMessage(position);
        Intent intent = new Intent(activity, NavigationReceiveActivity.class);
        intent.putExtra("relationId", msg.relationId);
        // With CLEAR_TOP, if the target already runs in the task, the screens above it are closed.
        // NEW_TASK is set as well.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }
}
