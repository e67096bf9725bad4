/*
 * Shows car series in a sticky-header list, with each row giving an image, a name and a
 * description. Headers group neighbouring series by Series.getHeaderId and use parentName as the
 * caption. Rows are recycled through a SeriesViewHolder in the view tag. Images load through the
 * shared ImageLoader with options built for each adapter instance.
 */
package com.tordalia.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordalia.app.R;
import com.tordalia.app.info.Series;
import com.tordalia.oxygen.xthird.stickylist.StickyListHeadersAdapter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * {@link android.widget.ListAdapter} 适用于车系列表选项
 * 
 */
public class SeriesAdapter extends BaseAdapter implements StickyListHeadersAdapter {
	DisplayImageOptions options;
	private Context context;
	private LayoutInflater inflater;
	private ArrayList<Series> seriesList = new ArrayList<Series>();

	public SeriesAdapter(Context context) {
		super();
		this.context = context;
		inflater = LayoutInflater.from(context);
		// Uses a stub drawable for loading and for empty URLs, with memory and disc caching.
		// Unlike BrandNewsAdapter's options, it sets no custom displayer.
		options = new DisplayImageOptions.Builder().showStubImage(R.drawable.toukuicache).showImageForEmptyUri(R.drawable.toukuicache).cacheInMemory().cacheOnDisc().build();
	}

	public Series getSeries(int position) {
		return seriesList.get(position);
	}

	public ArrayList<Series> getSeriesList() {
		// Returns the live backing list rather than a copy.
		return this.seriesList;
	}

	@Override
	public int getCount() {
		return this.seriesList.size();
	}

	@Override
	public Series getItem(int position) {
		return getSeries(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they shift when series are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SeriesViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_series, null);
			holder = new SeriesViewHolder(this);

			holder.imageView = (ImageView) convertView.findViewById(R.id.series_img);
			holder.nameView = (TextView) convertView.findViewById(R.id.series_name);
			holder.descView = (TextView) convertView.findViewById(R.id.series_desc);
			convertView.setTag(holder);
		} else {
			holder = (SeriesViewHolder) convertView.getTag();
		}

		Series series = getSeries(position);
		if (series != null) {

			// 图片地址中的 {0} 占位符替换为 1
			String url = TextUtils.isEmpty(series.imageUrl) ? "" : series.imageUrl.replace("{0}", "1");
			// An empty or null imageUrl becomes "", which shows the empty-URI stub. Otherwise
			// every {0} is replaced, so "pic_{0}.png" loads "pic_1.png".
			ImageLoader.getInstance().displayImage(url, holder.imageView, options);
			holder.nameView.setText(series.name);
			// A missing description falls back to the buy_common_desc text.
			holder.descView.setText(TextUtils.isEmpty(series.description) ? context.getString(R.string.buy_common_desc) : series.description);
		}

		return convertView;
	}

	@Override
	public long getHeaderId(int position) {
		// Grouping comes entirely from Series.getHeaderId, and neighbouring series with equal ids
		// share one header.
		Series vehicleInfo = getSeries(position);
		return vehicleInfo.getHeaderId();
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		TextView holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_header_list, null);
			holder = (TextView) convertView.findViewById(R.id.item_header_content);
			convertView.setTag(holder);
		} else {
			holder = (TextView) convertView.getTag();
		}
		// The header text is the series' parent name, which also sets its header id.
		Series vehicleInfo = getSeries(position);
		holder.setText(vehicleInfo.parentName);
		return convertView;
	}
}
