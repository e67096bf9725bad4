/*
 * Applies a city from the picker: it shows the city name and stores both the city id and the
 * province id on the registration activity.
 */
package com.tordalia.app.ui.activity;

import com.tordalia.app.ui.dialog.CityItem;
import com.tordalia.app.ui.dialog.CitySelectListener2;

class RegisterInfoListener implements CitySelectListener2 {
	final NewRegisterActivity activity;

	RegisterInfoListener(NewRegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCitySelected(CityItem item) {
		activity.cityEdit.setText(item.cityName);
		activity.cityId = item.cityId;
		activity.provinceId = item.provinceId;
	}
}
