/*
 * Shows a grid of POI entries, each cell with a name and an icon. Every getView call inflates a
 * new cell, ignoring convertView, and stores a new holder as its tag. An icon URL that is neither
 * null nor empty is passed to both the static ImageLoader and this adapter's FinalBitmap.
 * Otherwise the bg_poi_list_item drawable is set directly. Callers fill the cells' data through
 * getItems.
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
import com.tordalia.app.bean.POIGridViewBean;
import com.image.loader.core.DisplayOptions;
import com.image.loader.core.DisplayOptionsBuilder;
import com.image.loader.core.ImageLoader;
import com.image.loader.core.display.ImageDisplayer;

import net.tsz.afinal.FinalBitmap;

import java.util.ArrayList;

public class PoiGridAdapter extends BaseAdapter {

	ArrayList<POIGridViewBean.PoiGridData> items = new ArrayList<POIGridViewBean.PoiGridData>();

	private LayoutInflater inflater;
	private Context context;
	/**
	 * Static and shared by all instances: images are cached on disk only, with no memory cache.
	 */
	protected static DisplayOptions displayOptions = new DisplayOptionsBuilder().cacheOnDisc().displayer(new ImageDisplayer(0)).build();
	public FinalBitmap bitmapUtils;
	protected static ImageLoader imageLoader=ImageLoader.getInstance();

	public PoiGridAdapter(Context context) {
		this.inflater =  LayoutInflater.from(context);
		this.context = context;
		// One FinalBitmap per adapter, showing bg_poi_list_item while loading, which is the same
		// drawable used when there is no URL.
		bitmapUtils = FinalBitmap.create(context);
		bitmapUtils.configLoadingImage(R.drawable.bg_poi_list_item);

	}

	public ArrayList<POIGridViewBean.PoiGridData> getItems(){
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
		
		// An index outside items throws here before any view is created.
		POIGridViewBean.PoiGridData poiGridData = items.get(position);
		PoiGridHolder holder=new PoiGridHolder(this);
		
		convertView = inflater.inflate(R.layout.list_grid_poi, null);
		holder.icon = (ImageView) convertView.findViewById(R.id.grid_item_icon);
		holder.name = (TextView) convertView.findViewById(R.id.grid_item_text);
		convertView.setTag(holder);
		
		holder.name.setText(poiGridData.name);
		String imageUrl = poiGridData.imageURL;

		// Both the null check and the empty check are needed: a null URL would throw on equals,
		// and an empty one has nothing to load.
		if (imageUrl!=null && !imageUrl.equals("")) {
			imageLoader .displayImage(imageUrl, holder.icon, displayOptions);
			bitmapUtils.display(holder.icon, imageUrl);
		} else {
			holder.icon.setImageResource(R.drawable.bg_poi_list_item);
		}

		return convertView;
	}
}
