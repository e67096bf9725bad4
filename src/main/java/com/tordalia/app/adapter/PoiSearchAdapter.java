/*
 * Shows points of interest from a list filled by callers. Each row gives the name, the distance
 * with an m suffix, the address, the phone number and a logo loaded by ImageLoader. Row views are
 * cached in a PoiViewHolder tagged on the view, so scrolling reuses them.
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
import com.tordalia.app.bean.PoiSearchDistanceBean.PoiData;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class PoiSearchAdapter extends BaseAdapter {
	
	private LayoutInflater  inflater;
	List<PoiData> poiItems = new ArrayList<PoiData>();
	/**
	 * Shared by every instance. The cold drawable shows while a logo loads and when the URI is
	 * empty, and loaded logos are cached in memory and on disk.
	 */
	protected static DisplayImageOptions logoOptions = new DisplayImageOptions.Builder()
	.showStubImage(R.drawable.cold).showImageForEmptyUri(R.drawable.cold).cacheInMemory().cacheOnDisc().displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(0))
	.build();
	
	public PoiSearchAdapter(Context context) {
		this.inflater = LayoutInflater.from(context);
	}
	
	/**
	 * Returns the backing list itself, and changes reach the view after notifyDataSetChanged.
	 */
	public List<PoiData> getPoiItems() {
		return poiItems;
	}
	
	@Override
	public int getCount() {
		return poiItems.size();
	}

	@Override
	public Object getItem(int position) {
		return poiItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PoiViewHolder holder;
		PoiData poi = poiItems.get(position);
		if(convertView==null){
			 holder = new PoiViewHolder(this);
			 convertView = inflater.inflate(R.layout.item_poi_layout, null);
			 holder.nameView = (TextView) convertView.findViewById(R.id.poi_name);
			 holder.distanceView = (TextView) convertView.findViewById(R.id.poi_distance);
			 holder.addressView = (TextView) convertView.findViewById(R.id.poi_address);
			 holder.phoneView = (TextView) convertView.findViewById(R.id.poi_phone);
			 holder.logoView = (ImageView) convertView.findViewById(R.id.iv_preview);
			 convertView.setTag(holder);
		}else{
			 holder = (PoiViewHolder) convertView.getTag();
		}
		
		holder.nameView.setText(poi.name);
		// The raw distance gets an m suffix, so a distance of 350 reads as 350m.
		holder.distanceView.setText(poi.distance + "m");
		holder.addressView.setText(poi.address);
		holder.phoneView.setText(poi.telephone);
		
		// Called on every bind, so a recycled row's logo view gets the new row's image or the stub
		// image.
		ImageLoader.getInstance().displayImage(poi.logoPic, holder.logoView, logoOptions);
		
		return convertView;
	}

}
