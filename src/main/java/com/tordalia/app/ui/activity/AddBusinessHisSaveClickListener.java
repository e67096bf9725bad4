/*
 * Forwards a click to the activity's save method and passes along the clicked view.
 */
package com.tordalia.app.ui.activity;

import android.view.View;

class AddBusinessHisSaveClickListener implements View.OnClickListener {

    final AddBusinessHisActivity activity;
    
    AddBusinessHisSaveClickListener(AddBusinessHisActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.save(v);
    }
}
