/*
 * On click, shows the activity's loadingDialog with a callback that checks the chosen date and
 * fills it in.
 */
package com.tordalia.app.ui.activity;

import android.view.View;

class AddBusinessHisDateClickListener implements View.OnClickListener {

    final AddBusinessHisActivity activity;
    
    AddBusinessHisDateClickListener(AddBusinessHisActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // No picker is created here, so the activity must already have set loadingDialog before
        // the first click.
        activity.loadingDialog.showDialog(new AddBusinessHisDateCallback(this));
    }
}
