/*
 * Timer task that asks the activity for the real-time track on each run, on the Timer's own
 * thread.
 */
package com.tordalia.app.ui.activity;

import java.util.TimerTask;

class CarFormeMapRefreshTask extends TimerTask {
	
	final CarFormeMapActivity activity;
	
	CarFormeMapRefreshTask(CarFormeMapActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.requestRealTrack();
	}
	
}
