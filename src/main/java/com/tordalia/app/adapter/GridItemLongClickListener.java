/*
 * On a long press of a grid cell, passes the cell view and the photo's description to
 * NearViewToast.showNearView and returns true, which tells the grid the press was handled.
 */
package com.tordalia.app.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.tordalia.app.ui.widget.NearViewToast;

class GridItemLongClickListener implements AdapterView.OnItemLongClickListener {

	final MixedContentAdapter adapter;
	private final PhotoGridAdapter photoAdapter;

	GridItemLongClickListener(MixedContentAdapter adapter, PhotoGridAdapter photoAdapter) {
		this.adapter = adapter;
		this.photoAdapter = photoAdapter;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> adapterView, View photoView, int position, long arg3) {
		GridPhoto photo = photoAdapter.getPhoto(position);		
		NearViewToast.showNearView(photoView, photo.description);
		
		return true;
	}
}
