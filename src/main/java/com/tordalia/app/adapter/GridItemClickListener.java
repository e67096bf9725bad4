/*
 * Handles taps on a photo grid cell by loading that photo's URL into the larger image view given
 * at construction, using the owning MixedContentAdapter's display options. The position indexes
 * the same list that the grid adapter shows.
 */
package com.tordalia.app.adapter;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

class GridItemClickListener implements AdapterView.OnItemClickListener {

	private final PhotoGridAdapter photoAdapter;
	private final ImageView imageView;
	final MixedContentAdapter adapter;

	GridItemClickListener(MixedContentAdapter adapter, PhotoGridAdapter photoAdapter,ImageView imageView) {
		this.adapter = adapter;
		this.photoAdapter = photoAdapter;
		this.imageView = imageView;
	}
	
	
	@Override
	public void onItemClick(AdapterView<?> adapterView, View photoView, int position, long arg3) {
		GridPhoto photo = photoAdapter.getPhoto(position);		
		ImageLoader.getInstance().displayImage(photo.url, imageView, adapter.options);
	}
}
