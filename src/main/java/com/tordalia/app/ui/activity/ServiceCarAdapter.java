/*
 * Shows car service entries as rows with an icon, title and subtitle, taken from a list that the
 * caller replaces through setItems. ServiceCarItemClickListener reads the entries back through
 * getItem to start each service.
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

class ServiceCarAdapter extends BaseAdapter {

    final ServiceForCarActivity activity;

    List<ForCarServiceItem> items = new ArrayList<ForCarServiceItem>();

    ServiceCarAdapter(ServiceForCarActivity serviceForCarActivity) {
        activity = serviceForCarActivity;
    }

    public ForCarServiceItem getItemAt(int position) {
        return items.get(position);
    }

    /**
     * Keeps the caller's list object itself and does not notify the view, so the list view must be
     * refreshed before the new items show; a null list makes getCount throw NullPointerException.
     */
    public void setItems(List<ForCarServiceItem> items) {
        this.items = items;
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
        ServiceCarViewHolder viewHolder = null;
        // A row is inflated only when no recycled view is offered, and the holder kept as the tag
        // saves repeated findViewById calls on rebinding.
        if (view == null) {
            viewHolder = new ServiceCarViewHolder(this);
            view = LayoutInflater.from(activity).inflate(R.layout.tree_image_item, null);
            viewHolder.icon = (ImageView) view.findViewById(R.id.icon_iv);
            viewHolder.title = (TextView) view.findViewById(R.id.file_name);
            viewHolder.subtitle = (TextView) view.findViewById(R.id.album_name);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ServiceCarViewHolder) view.getTag();
        }

        ForCarServiceItem item = getItemAt(position);
        viewHolder.icon.setImageResource(item.iconRes);
        // titleRes is passed as a resource id, so it must name a string resource.
        viewHolder.title.setText(item.titleRes);
        viewHolder.subtitle.setText(item.subtitle);
        return view;
    }
}
