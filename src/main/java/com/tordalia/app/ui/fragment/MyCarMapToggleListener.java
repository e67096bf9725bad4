/*
 * Dialog button handler. With checked true, it clears invisibility and opens the service-type
 * choice dialog; otherwise it sets invisibility and clears the public state.
 */
package com.tordalia.app.ui.fragment;

import android.view.View;

class MyCarMapToggleListener implements View.OnClickListener {
	
	private final MyCarMapFragment myCarMapFragment;
	private final boolean checked;

	MyCarMapToggleListener(MyCarMapFragment myCarMapFragment, boolean checked) {
		this.myCarMapFragment = myCarMapFragment;
		this.checked = checked;		
	}

	@Override
	public void onClick(View v) {
		if (checked) {
			myCarMapFragment.requestInvisibleState(false);
			myCarMapFragment.showChoiceDialog();
		} else {
			myCarMapFragment.requestInvisibleState(true);
			// Empty text and id are passed because a non-public state needs no service type.
			myCarMapFragment.requestPublicState(false, "", "");
		}
	}
}
