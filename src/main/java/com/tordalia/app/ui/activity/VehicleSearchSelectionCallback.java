/*
 * Applies a picked city to the search screen: its id goes into cityId, and its name appears in
 * both the keyword field and the filter button.
 */
package com.tordalia.app.ui.activity;

import com.tordalia.app.ui.dialog.CityItem;
import com.tordalia.app.ui.dialog.CitySelectListener2;

class VehicleSearchSelectionCallback implements CitySelectListener2 {

    final VehicleSearchActivity activity;

    VehicleSearchSelectionCallback(VehicleSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCitySelected(CityItem city) {
        activity.cityId = city.cityId;
        activity.keywordEdit.setText(city.cityName);
        activity.filterButton.setText(city.cityName);
    }
}
