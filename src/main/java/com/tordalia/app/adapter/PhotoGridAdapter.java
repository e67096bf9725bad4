/*
 * Feeds the grid of one photo row in MixedContentAdapter, painting each cell with its photo's
 * colour code. The images themselves load only when a cell is tapped.
 */
package com.tordalia.app.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.tordalia.app.R;

import java.util.ArrayList;

class PhotoGridAdapter extends BaseAdapter {
	final MixedContentAdapter adapter;
	private ArrayList<GridPhoto> photos = new ArrayList<GridPhoto>();

	public PhotoGridAdapter(MixedContentAdapter adapter, ArrayList photos) {
		super();
		this.adapter = adapter;
		// Keeps the caller's list itself, replacing the empty default, so the grid reflects later
		// edits to that list.
		this.photos = photos;
	}
	
	public GridPhoto getPhoto(int position) {
		return photos.get(position);
	}

	@Override
	public int getCount() {
		return photos.size();
	}

	@Override
	public Object getItem(int position) {
		return getPhoto(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView;
		if (convertView == null) {
			convertView = adapter.inflater.inflate(R.layout.item_grid_photo, null);
			imageView = (ImageView) convertView.findViewById(R.id.photo_view);
			convertView.setTag(imageView);
		} else {
			imageView = (ImageView) convertView.getTag();
		}
		// Color.parseColor throws IllegalArgumentException for a code it cannot parse, so every
		// colorCode must be a valid colour string.
		imageView.setBackgroundColor(Color.parseColor(getPhoto(position).colorCode));
		
		return convertView;
	}
}
