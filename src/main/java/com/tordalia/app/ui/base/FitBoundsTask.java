/*
 * Runnable that moves the activity's map camera so that all points collected in the bounds builder
 * fit the view, inset by the map_padding dimension.
 */
package com.tordalia.app.ui.base;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLngBounds;
import com.tordalia.app.R;

class FitBoundsTask implements Runnable {
	final BaseAMapActivity activity;
	private final LatLngBounds.Builder builder;

	FitBoundsTask(BaseAMapActivity act, LatLngBounds.Builder boundsBuilder) {
		activity = act;
		builder = boundsBuilder;
	}

	@Override
	public void run() {
		// getDimension returns pixels as a float; the cast drops the fraction.
		int padding = (int) activity.getResources().getDimension(
				R.dimen.map_padding);
		activity.applyCameraUpdate(CameraUpdateFactory.newLatLngBounds(
				builder.build(), padding), null);
		CameraUpdateFactory.zoomIn();
	}
}
