/*
 * Opens CarHistoryListActivity from the car map with a plain intent that carries no extras.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.view.View;

class ToggleClickListener implements View.OnClickListener {
    final SingleCarMapActivity activity;

    ToggleClickListener(SingleCarMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, CarHistoryListActivity.class);
        activity.startActivity(intent);
    }
}
