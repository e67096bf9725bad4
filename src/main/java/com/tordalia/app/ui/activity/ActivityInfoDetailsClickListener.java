/*
 * Forwards a click on its view to the activity's applyActivity, keeping the activity so the
 * handler can reach it.
 */
package com.tordalia.app.ui.activity;

import android.view.View;

class ActivityInfoDetailsClickListener implements View.OnClickListener {
    final ActivityInfoDetailsActivity activity;

    ActivityInfoDetailsClickListener(ActivityInfoDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.applyActivity();
    }
}
