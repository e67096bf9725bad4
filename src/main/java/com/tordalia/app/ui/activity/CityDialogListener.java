/*
 * Receives the city picked in the dialog and stores it on UserInfoSetActivity: the whole item, its
 * name in the city setting row, and its province and city ids in separate fields.
 */
package com.tordalia.app.ui.activity;

import com.tordalia.app.ui.dialog.CitySelectListener2;
import com.tordalia.app.ui.dialog.CityItem;

class CityDialogListener implements CitySelectListener2 {
    final UserInfoSetActivity activity;

    CityDialogListener(UserInfoSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCitySelected(CityItem selectedCity) {
        activity.selectedCity = selectedCity;
        activity.citySettingItem.setValue(selectedCity.cityName);
        // provinceId takes provinceId and cityId takes cityId.
        activity.provinceId = selectedCity.provinceId;
        activity.cityId = selectedCity.cityId;
    }
}
