/*
 * Click handler that sets the info fragment's public toggle to the opposite of its current checked
 * state.
 */
package com.tordalia.app.ui.fragment;

import android.view.View;

class MyCarInfoCheckToggleListener implements View.OnClickListener {
	
	private final MyCarInfoFragment myCarInfoFragment;

	MyCarInfoCheckToggleListener(MyCarInfoFragment myCarInfoFragment) {
		this.myCarInfoFragment = myCarInfoFragment;
	}

	@Override
	public void onClick(View view) {
		myCarInfoFragment.publicToggle.setChecked(!myCarInfoFragment.publicToggle.isChecked());
	}
}
