/*
 * Animates a marker along a straight line in longitude and latitude, one frame per run, for 1500
 * ms from startTime. Each run passes the elapsed time through the interpolator, moves the marker,
 * and centres the camera on it at the current zoom. While time remains, the runnable reposts
 * itself on the activity's handler2 every 16 ms. The activity's animMarker flag is cleared when
 * the animation ends or when the activity is finishing.
 */
package com.tordalia.app.ui.activity;

import android.os.SystemClock;
import android.util.Log;
import android.view.animation.Interpolator;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

class CarFormeMapMarkerAnimRunnable implements Runnable {
	
	final CarFormeMapActivity activity;
	
	private final long startTime;
	private final Interpolator interpolator;
	private final double lngDelta;
	private final double latDelta;
	private final double startLat;
	private final double startLng;
	private final Marker marker;
	
	CarFormeMapMarkerAnimRunnable(CarFormeMapActivity activity, long startTime, Interpolator interpolator, double startLng, double lngDelta, double startLat, double latDelta, Marker marker) {
		this.activity = activity;
		this.startTime = startTime;
		this.interpolator = interpolator;
		this.startLng = startLng;
		this.lngDelta = lngDelta;
		this.startLat = startLat;
		this.latDelta = latDelta;
		this.marker = marker;
	}
	
	@Override
	public void run() {
		if (!activity.isFinishing()) {
			// moves the marker and camera step by step over 1.5 seconds
			long elapsed = SystemClock.uptimeMillis() - startTime;
			// Linear progress is elapsed over 1500. For example, 750 ms gives 0.5, which the
			// interpolator may then reshape into a different fraction.
			float linearDuration = elapsed / 1500.0F;
			float interpolatedDuration = interpolator.getInterpolation(linearDuration);
			// Each coordinate is start plus delta times progress; at progress 1 this gives
			// startLng + lngDelta, the end point.
			final double lng = startLng + lngDelta * interpolatedDuration;
			final double lat = startLat + latDelta * interpolatedDuration;
			marker.setPosition(new LatLng(lat, lng));
			final CameraPosition position = new CameraPosition.Builder().target(new LatLng(lat, lng)).zoom(activity.getMap2().getCameraPosition().zoom).build();
			activity.getMap2().moveCamera(CameraUpdateFactory.newCameraPosition(position));
			
			Log.i("anim", "ing : " + lat + "," + lng + "," + interpolatedDuration);
			// The first run at or after 1500 ms still moves the marker and camera, and is the last
			// frame before the flag is cleared.
			if (elapsed < 1500L) {
				activity.handler2.postDelayed(this, 16L);
			} else {
				Log.i("anim", "end");
				activity.animMarker = false;
			}
		} else {
			// Once the activity is finishing, the loop stops without another move and animMarker
			// is cleared.
			activity.animMarker = false;
		}
	}
}
