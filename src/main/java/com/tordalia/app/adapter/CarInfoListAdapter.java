/*
 * Shows car information rows, each with a 1-based number, subtitle, optional time, status, footer,
 * extra text and a brand logo loaded through the shared image loader. Callers fill the list
 * returned by getItems directly and then call notifyDataSetChanged, since the adapter has no
 * setter of its own. getView inflates a row once, caches its views in a RowViewHolder tag, and
 * rebinds every field on each call.
 */
package com.tordalia.app.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordalia.app.R;
import com.tordalia.app.ui.dialog.OptionItem;
import com.tordalia.app.utils.StringUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class CarInfoListAdapter extends BaseAdapter {
    /**
     * Static, so all instances share one loader and one set of display options; missing or
     * still-loading logos show the default product icon.
     */
    protected static ImageLoader imageLoader = ImageLoader.getInstance();
    protected static DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
        .showStubImage(R.drawable.default_product_icon)
        .showImageForEmptyUri(R.drawable.default_product_icon)
        .cacheInMemory()
        .cacheOnDisc()
        .displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(0))
        .build();

    /**
     * Live list read by getCount and getView; callers must call notifyDataSetChanged after
     * changing it through getItems.
     */
    ArrayList<CarInfoItem> items = new ArrayList<CarInfoItem>();
    private LayoutInflater inflater;
    private Activity activity;
    private List<OptionItem> extraItems = new ArrayList<OptionItem>();

    public CarInfoListAdapter(Activity context) {
        this.inflater = LayoutInflater.from(context);
        this.activity = context;
    }

    public ArrayList<CarInfoItem> getItems() {
        return items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final CarInfoItem item = (CarInfoItem) getItem(position);

        RowViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.row_car_info, null);
            holder = new RowViewHolder(this);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
            holder.subtitleView = (TextView) convertView.findViewById(R.id.sub_title);
            holder.footerView = (TextView) convertView.findViewById(R.id.last_maintain_date);
            holder.timeView = (TextView) convertView.findViewById(R.id.last_maintain_time);
            holder.statusView = (TextView) convertView.findViewById(R.id.search_status);
            holder.extraView = (TextView) convertView.findViewById(R.id.plate_number);
            holder.iconView = (ImageView) convertView.findViewById(R.id.brand_logo);

            convertView.setTag(holder);
        } else {
            holder = (RowViewHolder) convertView.getTag();
        }

        // Row numbers count from 1, so position 0 shows "1".
        holder.titleView.setText((position + 1) + "");
        holder.subtitleView.setText(item.subtitle);
        // The time view is hidden for an empty time and made visible again otherwise, since a
        // recycled row may have hidden it.
        if (StringUtils.isEmpty(item.time)) {
            holder.timeView.setVisibility(View.GONE);
        } else {
            holder.timeView.setVisibility(View.VISIBLE);
            holder.timeView.setText(item.time);
        }
        holder.statusView.setText(item.status);
        holder.footerView.setText(item.footer);
        holder.extraView.setText(item.extra);
        imageLoader.displayImage(item.iconUrl, holder.iconView, imageOptions);

        return convertView;
    }
}
