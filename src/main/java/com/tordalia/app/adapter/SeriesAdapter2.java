/*
 * Lists vehicle series, each row showing a series name and its image; missing or still-loading
 * images are replaced by the default brand icon. setSeries copies the given items into the
 * adapter's own list and refreshes the view, so later changes to the caller's list do not reach
 * the rows. getView reuses recycled rows through a SeriesHolder stored in the view tag.
 */
package com.tordalia.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordalia.app.R;
import com.tordalia.app.bean.VehicleProductInfoV2Bean.SeriesInfo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class SeriesAdapter2 extends BaseAdapter {
    private List<SeriesInfo> series = new ArrayList<SeriesInfo>();
    private LayoutInflater inflater;
    protected DisplayImageOptions imageOptions;

    public SeriesAdapter2(Context context) {
        inflater = LayoutInflater.from(context);

        imageOptions = new DisplayImageOptions.Builder()
            .showStubImage(R.drawable.icon_brand_default)
            .showImageForEmptyUri(R.drawable.icon_brand_default)
            .cacheInMemory()
            .cacheOnDisc()
            .displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(0))
            .build();
    }

    /**
     * A null list clears the adapter instead of failing, since it is swapped for an empty one
     * before clear and addAll.
     */
    public void setSeries(List<SeriesInfo> series) {
        List<SeriesInfo> target = series != null ? series : new ArrayList<SeriesInfo>();
        // Clearing and refilling keeps the same list object, which getCount and getView go on
        // reading.
        this.series.clear();
        this.series.addAll(target);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return series.size();
    }

    @Override
    public Object getItem(int position) {
        return series.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SeriesHolder holder;
        // Only a new row inflates row_series and looks up its views; a recycled row takes its
        // holder from the tag.
        if (convertView == null) {
            holder = new SeriesHolder();
            convertView = inflater.inflate(R.layout.row_series, null);
            holder.imageView = (ImageView) convertView.findViewById(R.id.logo);
            holder.nameView = (TextView) convertView.findViewById(R.id.name);
            convertView.setTag(holder);
        } else {
            holder = (SeriesHolder) convertView.getTag();
        }

        holder.nameView.setText(series.get(position).name);
        final String logoUrl = series.get(position).imageUrl;
        ImageLoader.getInstance().displayImage(logoUrl, holder.imageView, imageOptions);
        return convertView;
    }

}
