/*
 * Sends the pick-me-up echo with code "2" and then starts navigation from the stored start point
 * to the stored end point.
 */
package com.tordalia.app.ui.activity;

import android.view.View;

import com.tordalia.app.MyApplication;

class PickedMeLocationMapSendClickListener implements View.OnClickListener {
	final PickedMeLocationMapActivity activity;

	PickedMeLocationMapSendClickListener(PickedMeLocationMapActivity aThis) {
		activity=aThis;
	}

	@Override
	public void onClick(View arg0) {
        activity.sendEchoPickMeUp("2", (activity.vehicleId != null && !activity.vehicleId.equals("")) ? activity.vehicleId : MyApplication.getCurrentCar().objId);
        // The echo is sent before navigation begins. The coordinates are passed in the order
        // from-lat, from-lon, to-lat, to-lon.
        activity.navigateFromCurrent(activity.fromLat, activity.fromLon, activity.toLat, activity.toLon);
	}
}
