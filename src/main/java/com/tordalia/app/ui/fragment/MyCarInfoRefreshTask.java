/*
 * Runnable that broadcasts "com.tordalia.cars.receiver", with no extras, through the info
 * fragment's attached activity.
 */
package com.tordalia.app.ui.fragment;

import android.content.Intent;

class MyCarInfoRefreshTask implements Runnable {
	
	private final MyCarInfoFragment myCarInfoFragment;

	MyCarInfoRefreshTask(MyCarInfoFragment myCarInfoFragment) {
		this.myCarInfoFragment = myCarInfoFragment;
	}

	@Override
	public void run() {
		Intent intent = new Intent("com.tordalia.cars.receiver");
		myCarInfoFragment.getActivity().sendBroadcast(intent);		
	}
	
}
