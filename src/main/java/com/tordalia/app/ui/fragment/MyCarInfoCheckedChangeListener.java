/*
 * Reacts to the public toggle by comparing the new state with the current car's ispublic value.
 * Turning it on for a non-public car shows a warning when invisibleStatus is 1 and opens the
 * service-type dialog otherwise. Turning it off for a public car clears the public state, passing
 * empty service values.
 */
package com.tordalia.app.ui.fragment;

import android.widget.CompoundButton;

import com.tordalia.app.R;
import com.tordalia.oxygen.util.Logger;

class MyCarInfoCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
	
	private final MyCarInfoFragment myCarInfoFragment;

	MyCarInfoCheckedChangeListener(MyCarInfoFragment myCarInfoFragment) {
		this.myCarInfoFragment = myCarInfoFragment;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		Logger.log("test", "isChecked=" + isChecked);
		// With no current car, the change is only logged.
		if (myCarInfoFragment.currentCar != null) {
			if (isChecked && myCarInfoFragment.currentCar.ispublic == 0) {
				if (myCarInfoFragment.currentCar.invisibleStatus == 1) {
					myCarInfoFragment.showConfirmDialog(R.string.car_invisible_to_public, true);
				} else
					myCarInfoFragment.showServiceTypeDialog();
			}

			if (!isChecked && myCarInfoFragment.currentCar.ispublic == 1) {
				myCarInfoFragment.setPublicState(false, "", "");
			}
		}
	}

}
