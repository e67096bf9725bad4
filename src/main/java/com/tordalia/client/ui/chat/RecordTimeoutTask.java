/*
 * Timer task that posts empty message 3 to the activity's handler, moving the record timeout onto
 * the handler's thread.
 */
package com.tordalia.client.ui.chat;

import java.util.TimerTask;

class RecordTimeoutTask extends TimerTask {
    final ChatActivity activity;

    RecordTimeoutTask(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.handler.sendEmptyMessage(3);
    }
}
