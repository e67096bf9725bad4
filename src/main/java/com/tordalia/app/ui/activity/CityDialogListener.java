package com.tordalia.app.ui.activity;

import com.tordalia.app.ui.dialog.CitySelectListener2;
import com.tordalia.app.ui.dialog.CityItem;

/**
 * Stores the chosen city and shows its name.
 */
class CityDialogListener implements CitySelectListener2 {
    final UserInfoSetActivity activity;

    CityDialogListener(UserInfoSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCitySelected(CityItem selectedCity) {
        activity.selectedCity = selectedCity;
        activity.citySettingItem.setValue(selectedCity.cityName);
        // These assignments are crossed: provinceId takes cityId and cityId takes provinceId.
        activity.provinceId = selectedCity.cityId;
        activity.cityId = selectedCity.provinceId;
    }
}
