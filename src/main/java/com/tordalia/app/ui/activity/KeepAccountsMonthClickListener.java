/*
 * Click handler that opens a month picker for the keep-accounts screen and hands the chosen value
 * to MonthPickedCallback.
 */
package com.tordalia.app.ui.activity;

import android.view.View;

import com.tordalia.oxygen.picker.DateTimePicker;

class KeepAccountsMonthClickListener implements View.OnClickListener {
    final KeepAccountsActivity activity;

    KeepAccountsMonthClickListener(KeepAccountsActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onClick(View v) {
        // Each click builds a new picker and replaces the one stored on the activity.
        activity.dateDialog = new DateTimePicker(activity, 1);
        activity.dateDialog.showDialog(new MonthPickedCallback(this));
    }

}
