/*
 * Slides a map marker from a start point by a fixed latitude and longitude delta over 1500 ms,
 * keeping the camera centred on it at the current zoom. Each run draws one frame and reposts
 * itself on the fragment's handler every 16 ms until the time is up. It then clears the fragment's
 * animating flag.
 */
package com.tordalia.app.ui.fragment;

import android.os.SystemClock;
import android.util.Log;
import android.view.animation.Interpolator;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

class MarkerAnimationTask implements Runnable {
	
	private final MyCarMapFragment myCarMapFragment;
	/**
	 * An uptimeMillis timestamp, compared with SystemClock.uptimeMillis on every frame.
	 */
	private final long startTime;
	private final Interpolator interpolator;
	private final double startLongitude;
	private final double longitudeDelta;
	private final double startLatitude;
	private final double latitudeDelta;
	private final Marker marker;

	MarkerAnimationTask(MyCarMapFragment myCarMapFragment, long startTime, Interpolator interpolator, double startLongitude,
			double longitudeDelta, double startLatitude, double latitudeDelta, Marker marker) {
		this.myCarMapFragment = myCarMapFragment;
		this.startTime = startTime;
		this.interpolator = interpolator;
		this.startLongitude = startLongitude;
		this.longitudeDelta = longitudeDelta;
		this.startLatitude = startLatitude;
		this.latitudeDelta = latitudeDelta;
		this.marker = marker;	
	}

	@Override
	public void run() {				
		if (!myCarMapFragment.getActivity().isFinishing()) {
			long elapsed = SystemClock.uptimeMillis() - startTime;
			// Fraction of the 1500 ms run fed to the interpolator. For example, 750 ms elapsed
			// gives 0.5, and the final frame can pass a value above 1.
			float t = interpolator.getInterpolation((float) elapsed / 1500);
			// Linear blend: with t 0.5, a start of 120.0 and a delta of 0.2, lng is 120.1.
			double lng = t * longitudeDelta + startLongitude;
			double lat = t * latitudeDelta + startLatitude;
			marker.setPosition(new LatLng(lat, lng));
			CameraPosition curCameraPosition = new CameraPosition.Builder().target(new LatLng(lat, lng))
					.zoom(myCarMapFragment.getMap3().getCameraPosition().zoom).build();
			myCarMapFragment.getMap3().moveCamera(CameraUpdateFactory.newCameraPosition(curCameraPosition));
			if (elapsed < 1500) {
				myCarMapFragment.handler.postDelayed(this, 16);
			} else {
				Log.i("anim", "end");
				// Reset only once a frame at or past 1500 ms has been drawn.
				myCarMapFragment.animating = false;
			}
		}else{
			// Also reset when the activity is finishing, so the flag does not stay set after the
			// loop stops.
			myCarMapFragment.animating = false;
		}
	}

	
}
