/*
 * Sends the pick-me-up echo with code "3" for the vehicle shown on the map when the notify view is
 * clicked.
 */
package com.tordalia.app.ui.activity;

import android.view.View;

import com.tordalia.app.MyApplication;

class PickedMeLocationMapNotifyClickListener implements View.OnClickListener {
	final PickedMeLocationMapActivity activity;

	PickedMeLocationMapNotifyClickListener(PickedMeLocationMapActivity aThis) {
		activity=aThis;
	}

	@Override
	public void onClick(View v) {
            // The activity's vehicleId is used when it is non-null and non-empty. Otherwise the
            // current car's objId is sent, so the fallback needs a current car.
            activity.sendEchoPickMeUp("3", (activity.vehicleId != null && !activity.vehicleId.equals("")) ? activity.vehicleId : MyApplication.getCurrentCar().objId);
	}
}
