/*
 * Toggles the POI map's focus between the user's own location and the car's position. The list
 * button's background and hasFixedLocation record which one is shown.
 */
package com.tordalia.app.ui.activity;

import android.view.View;
import android.widget.Toast;

import com.tordalia.app.R;

class PoiSearchMapToggleClickListener implements View.OnClickListener {
	final PoiSearchMapActivity activity;

	PoiSearchMapToggleClickListener(PoiSearchMapActivity aThis) {
		activity=aThis;
	}

	@Override
	public void onClick(View v) {
		// When the toggle is off, it moves to the current location, turns the flag on and switches
		// the button to its "on" drawable. Otherwise it turns the flag off and then tries the car.
		if (!activity.hasFixedLocation) {
			activity.moveToCurrentLocation();
			activity.hasFixedLocation = true;
			activity.listButton.setBackgroundResource((R.drawable.poi_list_on));
		} else {
			activity.listButton.setBackgroundResource((R.drawable.poi_list));
			activity.hasFixedLocation = false;

			if (activity.carInfo == null) {
				activity.showToast(activity.getString(R.string.car_info_load_error));
			} else {
				// isBind == 0 means no device is bound. The map falls back to the user's location
				// with a toast. An out-of-validity enterprise only gets a toast and the map stays
				// put.
				if (activity.carInfo.isBind == 0) {
					activity.moveToCurrentLocation();
					activity.showToast(activity.getString(R.string.device_not_installed));
				} else if (activity.isOut) {
					activity.showToast(activity.getString(R.string.enterprise_out_of_validity));
				} else {
					// Either coordinate being exactly 0 counts as no position. For example,
					// latitude 0.0 with longitude 113.9 still shows the load-failed toast instead
					// of centring.
					if (Double.compare(activity.carInfo.latitude, 0d) != 0 && Double.compare(activity.carInfo.longitude, 0d) != 0) {
						activity.centerOn(activity.carInfo.latitude, activity.carInfo.longitude);
					} else {
						Toast.makeText(activity, R.string.load_car_data_failed, Toast.LENGTH_LONG).show();
					}
				}
			}
		}
	}
}
