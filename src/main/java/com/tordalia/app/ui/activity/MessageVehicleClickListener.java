/*
 * Message row handler that fetches the alarm video for the tapped message.
 */
package com.tordalia.app.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.tordalia.app.bean.MsgListPageBean.MsgItem;

class MessageVehicleClickListener implements AdapterView.OnItemClickListener {
    final MessageListActivity activity;

    MessageVehicleClickListener(MessageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent1, View view, int position, long id) {
        MsgItem msg = activity.adapter.getMessage(position);
        // Rows whose vid is null or empty are skipped, since TextUtils.isEmpty covers both.
        if (!TextUtils.isEmpty(msg.vid)) {
            activity.fetchAlarmVideo(msg.vid);
        }
    }
}
