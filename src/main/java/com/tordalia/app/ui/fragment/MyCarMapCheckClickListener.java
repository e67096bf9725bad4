/*
 * Click handler that sets the map fragment's public toggle to the opposite of its current checked
 * state.
 */
package com.tordalia.app.ui.fragment;

import android.view.View;

class MyCarMapCheckClickListener implements View.OnClickListener {
	
	private final MyCarMapFragment myCarMapFragment;

	MyCarMapCheckClickListener(MyCarMapFragment myCarMapFragment) {
		this.myCarMapFragment = myCarMapFragment;
		
	}

	@Override
	public void onClick(View view) {
		myCarMapFragment.publicToggle.setChecked(!myCarMapFragment.publicToggle.isChecked());		
	}
	
}
