/*
 * Section adapter for the maintenance guide screen that supplies header rows, each showing its
 * section caption in a text view.
 */
package com.tordalia.app.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tordalia.app.R;
import com.tordalia.app.ui.view.SectionAdapter;

class GuideAdapter extends SectionAdapter {
    final MaintainGuideActvity activity;

    GuideAdapter(MaintainGuideActvity actvity) {
        this.activity = actvity;
    }

    @Override
    protected View getHeaderView(String caption, int index, View convertView, ViewGroup parent) {
        GuideViewHolder holder = new GuideViewHolder(activity);
        // A new header layout is inflated on every call in place of the passed convertView, and
        // the holder is not stored in a tag.
        convertView = activity.getLayoutInflater().inflate(R.layout.item_header, null);
        holder.textView = (TextView) convertView.findViewById(R.id.text);
        holder.textView.setText(caption);
        return convertView;
    }
}
