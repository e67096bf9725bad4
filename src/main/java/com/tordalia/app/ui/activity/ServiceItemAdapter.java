/*
 * Shows 4S service entries as rows with an icon, a title and an order label, taken from a list
 * that the caller sets. The click listeners read the entries back through getItem.
 */
package com.tordalia.app.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordalia.app.R;

import java.util.ArrayList;
import java.util.List;

class ServiceItemAdapter extends BaseAdapter {

    final ServiceFor4SActivity activity;

    List<ServiceItem> items = new ArrayList<ServiceItem>();

    ServiceItemAdapter(ServiceFor4SActivity serviceFor4SActivity) {
        activity = serviceFor4SActivity;
    }

    public ServiceItem getItemAt(int position) {
        return items.get(position);
    }

    /**
     * Keeps the given list reference without copying it and does not notify the view, so the
     * caller refreshes the list view afterwards.
     */
    public void setItems(List<ServiceItem> list) {
        items = list;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ServiceItemViewHolder viewHolder = null;
        // A row is inflated only when no recycled view is offered, and its views are cached in a
        // holder set as the tag.
        if (view == null) {
            viewHolder = new ServiceItemViewHolder(this);
            view = LayoutInflater.from(activity).inflate(R.layout.tree_image_item, null);
            viewHolder.icon = (ImageView) view.findViewById(R.id.icon_iv);
            viewHolder.title = (TextView) view.findViewById(R.id.file_name);
            viewHolder.subtitle = (TextView) view.findViewById(R.id.album_name);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ServiceItemViewHolder) view.getTag();
        }

        ServiceItem item = getItemAt(position);
        viewHolder.icon.setImageResource(item.iconRes);
        viewHolder.title.setText(item.titleRes);
        // order is passed to setText as an int, so it is used as a string resource id, and a value
        // that names no string makes setText throw Resources.NotFoundException.
        viewHolder.subtitle.setText(item.order);
        return view;
    }
}
