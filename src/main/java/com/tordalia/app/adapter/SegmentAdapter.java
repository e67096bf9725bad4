/*
 * Shows a car-info panel with one row per SegmentEntry. The row's position picks its look. Row 0
 * is a header with the body view shown and no button. The last row gets the bottom backgrounds.
 * Every other row gets the middle backgrounds. Rows other than row 0 show a help button, which
 * opens a ConfirmDialog with text from R.array.car_info_help through SegmentClickListener. Callers
 * build the list through getEntries, and the setters change existing entries by position.
 * isEnabled returns false, so no row is itself clickable.
 */
package com.tordalia.app.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.tordalia.app.R;
import com.tordalia.oxygen.widget.ConfirmDialog;

import java.util.ArrayList;

public class SegmentAdapter extends BaseAdapter {

    /**
     * Filled by callers through getEntries. The setters change entries in place and never add any.
     */
    private ArrayList<SegmentEntry> entries = new ArrayList<SegmentEntry>();

    private LayoutInflater inflater;

    private Context context;

    public SegmentAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    /**
     * position indexes the help string array, not the list. SegmentClickListener passes row minus
     * one, so row 1 shows help[0], and the array needs an entry for every row after the first.
     */
    final void showHelpDialog(final int position) {
        ConfirmDialog dialog = new ConfirmDialog(context);
        Resources resources = context.getResources();
        String[] help = resources.getStringArray(R.array.car_info_help);
        dialog.setTitleText(R.string.tip_alert_dialog_title_car_info_help);
        dialog.setMessage(help[position]);
        dialog.setButtonText(null);
        dialog.show();
    }

    public SegmentEntry getEntry(int position) {
        return entries.get(position);
    }

    public ArrayList<SegmentEntry> getEntries() {
        return entries;
    }

    /**
     * Out-of-range positions are ignored without an error: with 3 entries, position 3 or -1 does
     * nothing. Same for setTitle and setSubtitle.
     */
    public void setStyledText(int position, Spanned value) {
        if (position < 0 || position >= this.getCount()) {
            return;
        }

        getEntry(position).styledText = value;
    }

    public void setTitle(int position, String value) {
        if (position < 0 || position >= this.getCount()) {
            return;
        }

        getEntry(position).title = value;
    }

    public void setSubtitle(int position, String value) {
        if (position < 0 || position >= this.getCount()) {
            return;
        }

        getEntry(position).subtitle = value;
    }

    @Override
    public int getCount() {
        return entries.size();
    }

    @Override
    public Object getItem(int position) {
        return getEntry(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SegmentHolder holder = null;
        // Views are looked up only for a new row. Recycled rows reuse the holder in their tag.
        if (convertView == null) {
            holder = new SegmentHolder(this);
            convertView = inflater.inflate(R.layout.list_item_car_info, null);
            holder.titleView = (TextView) convertView.findViewById(R.id.title);
            holder.subtitleView = (TextView) convertView.findViewById(R.id.subtitle);
            holder.bodyView = (TextView) convertView.findViewById(R.id.body);
            holder.actionButton = (ImageButton) convertView.findViewById(R.id.right);
            convertView.setTag(holder);
        }
        else {
            holder = (SegmentHolder) convertView.getTag();
        }

        // Row 0 is checked first, so a single-entry list gets the top style even though its one
        // row is also the last.
        if (position == 0) {
            holder.titleView.setBackgroundResource(R.drawable.bg_car_info_item_top);
            holder.subtitleView.setBackgroundResource(R.drawable.subtitle_empty);
            holder.bodyView.setBackgroundResource(R.drawable.subtitle_empty);
            holder.bodyView.setVisibility(View.VISIBLE);
            // This body padding is set only in the first-row branch. Other rows hide the body
            // instead.
            holder.bodyView.setPadding(0, 0, 10, 0);
            holder.actionButton.setVisibility(View.GONE);
        }
        else if (position == entries.size() - 1) {
            holder.titleView.setBackgroundResource(R.drawable.bg_car_info_item_bottom_left);
            holder.subtitleView.setBackgroundResource(R.drawable.bg_car_info_item_bottom);
            holder.actionButton.setBackgroundResource(R.drawable.bg_car_info_item_bottom);
            holder.bodyView.setVisibility(View.GONE);
            holder.actionButton.setVisibility(View.VISIBLE);
        }
        else {
            holder.titleView.setBackgroundResource(R.drawable.bg_car_info_item_middle);
            holder.subtitleView.setBackgroundResource(R.drawable.bg_car_info_item_middle_white);
            holder.actionButton.setBackgroundResource(R.drawable.bg_car_info_item_middle_white);
            holder.bodyView.setVisibility(View.GONE);
            holder.actionButton.setVisibility(View.VISIBLE);
        }

        // Set on every bind so a recycled row never keeps padding from its earlier position.
        // setPadding takes pixels.
        holder.titleView.setPadding(10, 0, 0, 0);
        holder.subtitleView.setPadding(0, 0, 10, 0);
        holder.actionButton.setPadding(0, 0, 10, 0);

        SegmentEntry entry = getEntry(position);
        holder.titleView.setText(entry.title);
        // subtitleView shows the entry's styledText, which is null until setStyledText is called
        // for that position.
        holder.subtitleView.setText(entry.styledText);
        // A new listener on every bind ties the button to the row's current position.
        holder.actionButton.setOnClickListener(new SegmentClickListener(this, position));
        return convertView;
    }

    @Override
    public boolean isEnabled(int position) {
        return false;
    }
}
