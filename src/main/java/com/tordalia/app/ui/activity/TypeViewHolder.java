/*
 * Holds the caption view of a message-type section header.
 */
package com.tordalia.app.ui.activity;

import android.widget.TextView;

class TypeViewHolder {
    TextView label;

    final MessageTypeActivity activity;

    TypeViewHolder(MessageTypeActivity activity) {
        this.activity = activity;
    }

}
