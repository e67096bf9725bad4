/*
 * Runnable that sends a "com.tordalia.cars.receiver" broadcast with no extras through the info
 * fragment's activity.
 */
package com.tordalia.app.ui.fragment;

import android.content.Intent;

class MyCarInfoBroadcastTask implements Runnable {
	
	private final MyCarInfoFragment myCarInfoFragment;

	MyCarInfoBroadcastTask(MyCarInfoFragment myCarInfoFragment) {
		this.myCarInfoFragment = myCarInfoFragment;
	}

	@Override
	public void run() {
		Intent intent = new Intent("com.tordalia.cars.receiver");
		// The fragment must still be attached when this runs, because it goes through
		// getActivity().
		myCarInfoFragment.getActivity().sendBroadcast(intent);
	}
}
