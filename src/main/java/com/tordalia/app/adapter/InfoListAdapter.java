/*
 * Shows InfoItem entries in a sticky-header list. getHeaderId groups neighbouring items by their
 * timestamp, and getHeaderView labels a header with the source of the item at the given position.
 * Rows reuse an InfoViewHolder kept in the view tag and load each image through a loader and
 * option set shared by all instances. The backing list is exposed by getInfos for callers to fill.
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
import com.tordalia.oxygen.xthird.stickylist.StickyListHeadersAdapter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class InfoListAdapter extends BaseAdapter implements StickyListHeadersAdapter {

	/**
	 * Shows a stub drawable while loading and for empty URLs, caches images in memory and on disc,
	 * and draws them with corner radius 0.
	 */
	protected static ImageLoader imageLoader = ImageLoader.getInstance();
	protected static DisplayImageOptions displayOptions =
			new DisplayImageOptions.Builder().showStubImage(R.drawable.bg_default_answer_item).showImageForEmptyUri(R.drawable.bg_default_answer_item).cacheInMemory().cacheOnDisc()
					.displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(0)).build();
	private LayoutInflater inflater;
	private ArrayList<InfoItem> items = new ArrayList<InfoItem>();

	public InfoListAdapter(Activity activity) {
		super();
		inflater = LayoutInflater.from(activity);
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		TextView holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_info_title, null);
			holder = (TextView) convertView.findViewById(R.id.car_year);
			convertView.setTag(holder);
		} else {
			holder = (TextView) convertView.getTag();
		}
		InfoItem vehicleInfo = getInfo(position);
		holder.setText(vehicleInfo.source);
		return convertView;
	}

	public InfoItem getInfo(int position) {
		return this.items.get(position);
	}

	/**
	 * Returns the live list, so changes appear after notifyDataSetChanged is called.
	 */
	public ArrayList<InfoItem> getInfos() {
		return this.items;
	}

	@Override
	public long getHeaderId(int position) {
		// The int timestamp widens to long unchanged, so 1700 stays 1700, and neighbouring items
		// with equal timestamps share one header.
		InfoItem vehicleInfo = this.getInfo(position);
		long value = 0;
		try {
			value = vehicleInfo.timestamp;
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return value;
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return this.getInfo(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflates item_info_list only when no recycled row is given. Otherwise the holder from
		// the tag supplies the title, summary, author and image views to refill.
		InfoViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_info_list, null);
			holder = new InfoViewHolder(this);
			holder.imageView = (ImageView) convertView.findViewById(R.id.info_pic);
			holder.titleView = (TextView) convertView.findViewById(R.id.info_title);
			holder.summaryView = (TextView) convertView.findViewById(R.id.summary);
			holder.authorView = (TextView) convertView.findViewById(R.id.author);
			convertView.setTag(holder);
		} else {
			holder = (InfoViewHolder) convertView.getTag();
		}

		InfoItem info = getInfo(position);
		holder.titleView.setText(info.title);
		holder.summaryView.setText(info.source);
		holder.authorView.setText(info.author);
		imageLoader.displayImage(info.imageUrl, holder.imageView, displayOptions);

		return convertView;
	}

}
