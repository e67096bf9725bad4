/*
 * Closes the map screen by finishing its activity when the attached view is clicked.
 */
package com.tordalia.app.ui.activity;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

    final ServiceMapActivity activity;

    FinishClickListener(ServiceMapActivity serviceMapActivity) {
        activity = serviceMapActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
