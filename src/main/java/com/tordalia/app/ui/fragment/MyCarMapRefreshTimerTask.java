/*
 * Timer task that asks the map fragment for the car's real-time track on each tick, running on the
 * Timer's own thread rather than the UI thread.
 */
package com.tordalia.app.ui.fragment;

import java.util.TimerTask;

class MyCarMapRefreshTimerTask extends TimerTask {
	
	private final MyCarMapFragment myCarMapFragment;	
	
	MyCarMapRefreshTimerTask(MyCarMapFragment myCarMapFragment) {
		this.myCarMapFragment = myCarMapFragment;
		
	}

	@Override
	public void run() {
		myCarMapFragment.requestRealTrack();
	}
}
