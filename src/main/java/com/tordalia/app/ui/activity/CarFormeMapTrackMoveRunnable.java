/*
 * Runnable that asks the activity to navigate a route from a track's last latitude and longitude
 * to its current ones, using the track captured when the runnable was built.
 */
package com.tordalia.app.ui.activity;

import com.tordalia.app.bean.ServiceObjsRealTrackBean.Track;

class CarFormeMapTrackMoveRunnable implements Runnable {
	
	final CarFormeMapActivity activity;
	
	private final Track track;
	
	CarFormeMapTrackMoveRunnable(CarFormeMapActivity activity, Track track) {
		this.activity = activity;
		this.track = track;
	}
	
	@Override
	public void run() {
		activity.navigateRoute(track.lastLatitude, track.lastLongitude, track.latitude, track.longitude);
	}
}
