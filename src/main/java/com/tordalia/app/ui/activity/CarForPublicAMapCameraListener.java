/*
 * Refreshes the location markers on the public car map each time the camera settles after a large
 * enough change. Each change is measured against the position of the last refresh.
 */
package com.tordalia.app.ui.activity;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.CameraPosition;

class CarForPublicAMapCameraListener implements AMap.OnCameraChangeListener {
	final CarForPublicAMapActivity activity;
	
	CarForPublicAMapCameraListener(CarForPublicAMapActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Camera position at the last refresh. It is null until the first camera change finishes, and
	 * that first change always refreshes.
	 */
	CameraPosition lastPosition;
	
	@Override
	public void onCameraChangeFinish(CameraPosition position) {
		// refresh the markers only after a noticeable move or when zooming out
		if (lastPosition == null) {
			activity.addLocationMarker();
			lastPosition = position;
		} else if (AMapUtils.calculateLineDistance(lastPosition.target, position.target) > 100 || Float.compare(lastPosition.zoom, position.zoom) > 0) {
			activity.addLocationMarker();
			lastPosition = position;
		}
	}
	
	@Override
	public void onCameraChange(CameraPosition position) {
	}
	
}
