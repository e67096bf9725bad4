/*
 * Shows or hides the map fragment's action bar on each click by flipping the visibility of the bar
 * view that MyCarMapFragment owns.
 */
package com.tordalia.app.ui.fragment;

import android.view.View;

import com.tordalia.app.ui.widget.ActionBarClickListener;

class ActionBarToggleListener implements ActionBarClickListener {
	
	private final MyCarMapFragment myCarMapFragment;

	ActionBarToggleListener(MyCarMapFragment myCarMapFragment) {
		this.myCarMapFragment = myCarMapFragment;		
	}

	@Override
	public void onClick() {
		// Any state other than VISIBLE, INVISIBLE included, counts as hidden and becomes VISIBLE.
		if (myCarMapFragment.mActionBar.getBarView().getVisibility() == View.VISIBLE) {
			myCarMapFragment.mActionBar.getBarView().setVisibility(View.GONE);
		} else {
			myCarMapFragment.mActionBar.getBarView().setVisibility(View.VISIBLE);
		}
	}
	
}
