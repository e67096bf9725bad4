/*
 * Runnable that broadcasts "com.tordalia.cars.receiver" through the map fragment's activity, which
 * must be attached.
 */
package com.tordalia.app.ui.fragment;

import android.content.Intent;

class MyCarMapSyncTask implements Runnable {
	
	private final MyCarMapFragment myCarMapFragment;

	MyCarMapSyncTask(MyCarMapFragment myCarMapFragment) {
		this.myCarMapFragment = myCarMapFragment;
		
	}

	@Override
	public void run() {
		Intent intent = new Intent("com.tordalia.cars.receiver");
		myCarMapFragment.getActivity().sendBroadcast(intent);
	}

	
}
