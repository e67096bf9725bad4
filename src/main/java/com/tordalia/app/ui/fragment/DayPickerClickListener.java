/*
 * Shows the date dialog stored in the fragment's progressDialog field, with a DayPickedCallback
 * that applies the chosen day.
 */
package com.tordalia.app.ui.fragment;

import android.view.View;

class DayPickerClickListener implements View.OnClickListener {

    final StatisticsDayDataFragment owner;

    DayPickerClickListener(StatisticsDayDataFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.progressDialog.showDialog(new DayPickedCallback(this));
    }
}
