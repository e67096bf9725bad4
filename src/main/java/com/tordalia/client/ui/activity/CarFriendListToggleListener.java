/*
 * Toggles the activity's button bar when more than one vehicle is listed. With exactly one vehicle
 * it shows a toast and hides the bar, and with none or a null list it just hides the bar.
 */
package com.tordalia.client.ui.activity;

import android.view.View;
import android.widget.Toast;

import com.tordalia.app.R;

class CarFriendListToggleListener implements View.OnClickListener {
	final CarFriendInfoActivity activity;

	CarFriendListToggleListener(CarFriendInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (null != activity.vehicles && activity.vehicles.size() > 1) {
			// 0 is View.VISIBLE, so a visible bar is hidden and an invisible or gone bar is shown.
			if (0 == activity.buttonBar.getVisibility()) {
				activity.buttonBar.setVisibility(View.GONE);
			} else {
				activity.buttonBar.setVisibility(View.VISIBLE);
			}
		} else if (null != activity.vehicles && activity.vehicles.size() == 1) {
			Toast.makeText(activity.getApplicationContext(), R.string.cf_jid_only_one_device, Toast.LENGTH_SHORT).show();
			activity.buttonBar.setVisibility(View.GONE);
		} else {
			activity.buttonBar.setVisibility(View.GONE);
		}
	}

}
