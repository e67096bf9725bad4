/*
 * Applies a chosen city. It stores the city id as cityCode, resets paging to page 0 with canLoad
 * false, reloads the vehicles and shows the city name as the title.
 */
package com.tordalia.app.ui.activity;

import com.tordalia.app.ui.dialog.CityItem;
import com.tordalia.app.ui.dialog.CitySelectListener2;

class SecondHandCarSelectListener implements CitySelectListener2 {

    final SecondHandCarActivity activity;

    SecondHandCarSelectListener(SecondHandCarActivity secondHandCarActivity) {
        activity = secondHandCarActivity;
    }

    @Override
    public void onCitySelected(CityItem city) {
        activity.cityCode = city.cityId;
        activity.pageNo = 0;
        activity.canLoad = false;
        activity.loadVehicles();
        activity.titleView.setText(city.cityName);
    }
}
