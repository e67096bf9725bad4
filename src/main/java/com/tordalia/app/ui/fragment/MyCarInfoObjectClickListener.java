/*
 * Click handler that asks the fragment to unbind the device identified by the current car's objId;
 * currentCar must be set.
 */
package com.tordalia.app.ui.fragment;

import android.view.View;

class MyCarInfoObjectClickListener implements View.OnClickListener {
	
	private final MyCarInfoFragment myCarInfoFragment;

	MyCarInfoObjectClickListener(MyCarInfoFragment myCarInfoFragment) {
		this.myCarInfoFragment = myCarInfoFragment;	
	}

	@Override
	public void onClick(View view) {
		myCarInfoFragment.unbindDevice(myCarInfoFragment.currentCar.objId);		
	}
	
}
