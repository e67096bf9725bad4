/*
 * Runnable that broadcasts "com.tordalia.cars.receiver" through the info fragment's activity,
 * which must still be attached.
 */
package com.tordalia.app.ui.fragment;

import android.content.Intent;

class MyCarInfoSyncTask implements Runnable {
	
	private final MyCarInfoFragment myCarInfoFragment;

	MyCarInfoSyncTask(MyCarInfoFragment myCarInfoFragment) {
		this.myCarInfoFragment = myCarInfoFragment;	
	}

	@Override
	public void run() {
		Intent intent = new Intent("com.tordalia.cars.receiver");
		myCarInfoFragment.getActivity().sendBroadcast(intent);	
	}
}
