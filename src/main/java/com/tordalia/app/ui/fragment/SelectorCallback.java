/*
 * Writes the city picked in the city list dialog into RegisterFragment. Its name goes into
 * birthdayEdit, and its city and province ids go into the fragment's cityId and provinceId fields.
 */
package com.tordalia.app.ui.fragment;

import com.tordalia.app.ui.dialog.CityItem;
import com.tordalia.app.ui.dialog.CitySelectListener2;

class SelectorCallback implements CitySelectListener2 {

    final ShowSelectorClickListener owner;

    SelectorCallback(ShowSelectorClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onCitySelected(CityItem item) {
        owner.owner.birthdayEdit.setText(item.cityName);
        owner.owner.cityId = item.cityId;
        owner.owner.provinceId = item.provinceId;
    }
}
