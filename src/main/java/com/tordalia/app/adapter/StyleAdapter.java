/*
 * Lists vehicle style names, one text row each, from the adapter's own list. setStyles copies the
 * given styles, treating null as empty, and refreshes the view. getView reuses recycled rows
 * through a StyleHolder kept in the view tag.
 */
package com.tordalia.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tordalia.app.R;
import com.tordalia.app.bean.VehicleStyleBean.VehicleStyle;

import java.util.ArrayList;
import java.util.List;

public class StyleAdapter extends BaseAdapter {
    private List<VehicleStyle> styles = new ArrayList<VehicleStyle>();
    private LayoutInflater inflater;

    public StyleAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * Copying into the existing list means a later change to the caller's list does not alter the
     * rows until setStyles runs again.
     */
    public void setStyles(List<VehicleStyle> styles) {
        List<VehicleStyle> target = styles != null ? styles : new ArrayList<VehicleStyle>();
        this.styles.clear();
        this.styles.addAll(target);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return styles.size();
    }

    @Override
    public Object getItem(int position) {
        return styles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StyleHolder holder;
        // A new row inflates row_style once; recycled rows reuse its holder.
        if (convertView == null) {
            holder = new StyleHolder();
            convertView = inflater.inflate(R.layout.row_style, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.name);
            convertView.setTag(holder);
        } else {
            holder = (StyleHolder) convertView.getTag();
        }

        holder.nameView.setText(styles.get(position).styleName);
        return convertView;
    }

}
