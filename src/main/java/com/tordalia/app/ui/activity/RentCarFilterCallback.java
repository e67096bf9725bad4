/*
 * City-picker callback that restarts the vehicle list for the chosen city: page 0, loading flag
 * cleared, new city id and title, then page 0 loaded.
 */
package com.tordalia.app.ui.activity;

import com.tordalia.app.ui.dialog.CityItem;
import com.tordalia.app.ui.dialog.CitySelectListener2;

class RentCarFilterCallback implements CitySelectListener2 {
	RentCarActivity activity;

	RentCarFilterCallback(RentCarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCitySelected(CityItem cityItem) {
		activity.pageNo = 0;
		activity.loading = false;
		activity.cityId = cityItem.cityId;
		activity.titleView.setText(cityItem.cityName);
		activity.loadVehicles(activity.pageNo);
	}
}
