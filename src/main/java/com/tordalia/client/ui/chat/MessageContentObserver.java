/*
 * Content observer that calls the activity's refreshMessages on each change; its Handler binds to
 * the constructing thread's Looper, so callbacks are delivered there.
 */
package com.tordalia.client.ui.chat;

import android.database.ContentObserver;
import android.os.Handler;

class MessageContentObserver extends ContentObserver {
    final ChatActivity activity;

    public MessageContentObserver(ChatActivity activity) {
        super(new Handler());
        this.activity = activity;
    }

    @Override
    public void onChange(boolean selfChange) {
        activity.refreshMessages();
    }
}
