/*
 * Holds a message row's text and time views so recycled rows skip lookups.
 */
package com.tordalia.app.ui.activity;

import android.widget.TextView;

class MessageViewHolder {
    TextView msgText;

    TextView timeText;
    
    final MessageListActivity activity;

    MessageViewHolder(MessageListActivity activity) {
        this.activity=activity;
    }
}
