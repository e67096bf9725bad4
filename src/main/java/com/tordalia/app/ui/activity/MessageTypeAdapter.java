/*
 * Section adapter for the message-type list that builds each section header as a view_server_head
 * layout showing the caption.
 */
package com.tordalia.app.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tordalia.app.R;
import com.tordalia.app.ui.view.SectionAdapter;

class MessageTypeAdapter extends SectionAdapter {

    final MessageTypeActivity activity;
    
    MessageTypeAdapter(MessageTypeActivity activity) {
        this.activity=activity;
    }

    @Override
    protected View getHeaderView(String caption, int index, View convertView, ViewGroup parent) {
        TypeViewHolder holder = new TypeViewHolder(activity);
        // A new header view is inflated on each call; the passed convertView is replaced, not
        // reused.
        convertView = activity.getLayoutInflater().inflate(R.layout.view_server_head, null);
        holder.label = (TextView) convertView.findViewById(R.id.label);
        holder.label.setText(caption);
        return convertView;
    }

}
