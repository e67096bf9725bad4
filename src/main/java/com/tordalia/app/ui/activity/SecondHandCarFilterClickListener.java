/*
 * Applies a filter button's text as the activity's region and its keyword as priceFilter, then
 * reloads the vehicle list from the first page.
 */
package com.tordalia.app.ui.activity;

import android.view.View;

import com.tordalia.app.ui.view.StateRadioButton;

class SecondHandCarFilterClickListener implements View.OnClickListener {

    private final StateRadioButton searchField;

    private final String keyword;

    final SecondHandCarActivity activity;

    SecondHandCarFilterClickListener(SecondHandCarActivity secondHandCarActivity,
            StateRadioButton radioButton, String keyword) {
        activity = secondHandCarActivity;
        searchField = radioButton;
        this.keyword = keyword;
    }

    @Override
    public void onClick(View v) {
        // Clicking the option that is already applied does nothing. activity.region must not be
        // null here. Otherwise paging is reset to page 0 and canLoad is set to false before
        // loadVehicles runs, so the results start over.
        if (!activity.region.equals(searchField.getText().toString())) {
            activity.region = searchField.getText().toString();
            activity.priceFilter = keyword;
            activity.pageNo = 0;
            activity.canLoad = false;
            activity.loadVehicles();
        }
    }
}
