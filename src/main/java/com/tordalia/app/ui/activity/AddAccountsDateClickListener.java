/*
 * On click, opens a date picker whose result goes to an AddAccountsDateCallback, which writes back
 * into this same activity.
 */
package com.tordalia.app.ui.activity;

import android.view.View;

import com.tordalia.oxygen.picker.DateTimePicker;

class AddAccountsDateClickListener implements View.OnClickListener {

    final AddAccountsActivity activity;
    
    AddAccountsDateClickListener(AddAccountsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The new picker replaces whatever the activity's loadingDialog field held before it is
        // shown.
        activity.loadingDialog = new DateTimePicker(activity, 0);
        activity.loadingDialog.showDialog(new AddAccountsDateCallback(this));
    }
}
