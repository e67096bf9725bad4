/*
 * Click handler whose only action is to ask the info fragment to delete the car.
 */
package com.tordalia.app.ui.fragment;

import android.view.View;

class MyCarInfoRefreshListener implements View.OnClickListener {

	private final MyCarInfoFragment myCarInfoFragment;

	MyCarInfoRefreshListener(MyCarInfoFragment myCarInfoFragment) {
		this.myCarInfoFragment = myCarInfoFragment;
	}

	@Override
	public void onClick(View v) {
		myCarInfoFragment.deleteCar();
	}

}
