/*
 * Click handler on the main tab screen that opens the add-car screen with a plain startActivity,
 * expecting no result back.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.view.View;

class MainAddCarClickListener implements View.OnClickListener {
    final MainTabActivity activity;

    MainAddCarClickListener(MainTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, CarAddActivity.class);
        activity.startActivity(intent);
    }
}
