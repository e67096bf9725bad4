package com.tordalia.app.ui.fragment;

import com.tordalia.app.bean.ServiceObjsRealTrackBean;

/**
 * Moves the car marker from the track's last point to its current point.
 */
class MyCarMapTrackRunnable implements Runnable {
	private final ServiceObjsRealTrackBean.Track track;
	
	private final MyCarMapFragment myCarMapFragment;

	MyCarMapTrackRunnable(MyCarMapFragment myCarMapFragment, ServiceObjsRealTrackBean.Track track) {
		this.myCarMapFragment = myCarMapFragment;
		this.track = track;
	}

	@Override
	public void run() {
		myCarMapFragment.openBaiduNavigation(track.lastLatitude, track.lastLongitude, track.latitude, track.longitude);
	}	
}
