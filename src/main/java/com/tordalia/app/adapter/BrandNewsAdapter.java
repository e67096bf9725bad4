/*
 * Turns a list of brand news items into list rows, each showing a title, a publish time, a source
 * department name and a small image. Callers fill the list returned by getBrands. getView then
 * reads each item by position, reuses recycled rows through a BrandNewsViewHolder kept in the
 * row's tag, and hands the image URL to the shared image loader.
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
import com.tordalia.app.bean.ActivityInfoBean;
import com.tordalia.app.bean.ActivityInfoBean.BrandsNews;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class BrandNewsAdapter extends BaseAdapter {
	/**
	 * Both fields are static, so every instance of this adapter shares one loader and one option
	 * set. The options show a stub drawable while loading or for an empty URL, cache in memory and
	 * on disc, and draw with a rounded displayer of radius 0.
	 */
	protected static ImageLoader imageLoader = ImageLoader.getInstance();
	protected static DisplayImageOptions displayOptions =
			new DisplayImageOptions.Builder().showStubImage(R.drawable.toukuicache).showImageForEmptyUri(R.drawable.toukuicache).cacheInMemory().cacheOnDisc().displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(0)).build();
	private LayoutInflater inflater;
	private Context context;

	ArrayList<BrandsNews> brands = new ArrayList<BrandsNews>();

	public BrandNewsAdapter(Context context) {
		super();
		inflater = LayoutInflater.from(context);
		this.context = context;
	}

	/**
	 * Returns the live backing list rather than a copy, so changes to it appear once
	 * notifyDataSetChanged is called.
	 */
	public ArrayList<BrandsNews> getBrands() {
		return this.brands;
	}

	@Override
	public int getCount() {
		return this.brands.size();
	}

	@Override
	public Object getItem(int position) {
		return this.brands.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions, so they shift whenever items are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ActivityInfoBean.BrandsNews item = this.brands.get(position);
		BrandNewsViewHolder holder;
		if (convertView == null) {
			holder = new BrandNewsViewHolder(this);
			convertView = inflater.inflate(R.layout.item_brand_list, null);
			holder.imageView = (ImageView) convertView.findViewById(R.id.pic);
			holder.titleView = (TextView) convertView.findViewById(R.id.title);
			holder.timeView = (TextView) convertView.findViewById(R.id.time);
			holder.sourceView = (TextView) convertView.findViewById(R.id.source);

			convertView.setTag(holder);
		} else {
			holder = (BrandNewsViewHolder) convertView.getTag();
		}
		holder.titleView.setText(item.infoTitle);
		holder.timeView.setText(item.publishTime);
		holder.sourceView.setText(item.carrierDeptName);

		imageLoader.displayImage(item.smallImgUrl, holder.imageView, displayOptions);

		return convertView;
	}

}
