/*
 * Runnable that refreshes the fragment's cached map projection and then passes the south-west and
 * north-east corners of the given bounds to the fragment's bounds handler.
 */
package com.tordalia.app.ui.fragment;

import com.amap.api.maps.model.LatLngBounds;

class MapBoundsTask implements Runnable {
	final AMapFragment fragment;
	private final LatLngBounds bounds;

	MapBoundsTask(AMapFragment fragment,LatLngBounds bounds) {
		super();
		this.fragment = fragment;
		this.bounds = bounds;
	}

	@Override
	public void run() {
		fragment.projection = fragment.aMap.getProjection();
		fragment.boundsHandler.onBoundsChanged(bounds.southwest, bounds.northeast);
	}
}
