/*
 * When run, sends a broadcast with a fixed action string through the CarAddActivity it was built
 * with, carrying no extras.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;

class CarAddBroadcastRunnable implements Runnable {
	final CarAddActivity activity;
	
	CarAddBroadcastRunnable(CarAddActivity ca) {
		activity = ca;
	}
	
	@Override
	public void run() {
		Intent intent = new Intent("com.tordalia.cars.receiver");
		activity.sendBroadcast(intent);
	}
	
}
