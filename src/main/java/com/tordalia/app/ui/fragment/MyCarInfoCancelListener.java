/*
 * Cancel handler built with a flag. When checked is true, it clears the fragment's invisible state
 * and reopens the service-type dialog; otherwise the click does nothing.
 */
package com.tordalia.app.ui.fragment;

import android.view.View;

class MyCarInfoCancelListener implements View.OnClickListener {
	
	private final MyCarInfoFragment myCarInfoFragment;
	private final boolean checked;

	MyCarInfoCancelListener(MyCarInfoFragment myCarInfoFragment, boolean checked) {
		this.myCarInfoFragment = myCarInfoFragment;
		this.checked = checked;
		
	}

	@Override
	public void onClick(View v) {
		if (checked) {
			myCarInfoFragment.setInvisibleState(false);
			myCarInfoFragment.showServiceTypeDialog();
		}
	}
}
