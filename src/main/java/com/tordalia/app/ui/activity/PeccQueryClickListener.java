/*
 * Opens PeccQueryActivity from the car services screen with an intent that carries no extras.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.view.View;

class PeccQueryClickListener implements View.OnClickListener {

    final ServiceForCarActivity activity;

    PeccQueryClickListener(ServiceForCarActivity serviceForCarActivity) {
        activity = serviceForCarActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, PeccQueryActivity.class);
        activity.startActivity(intent);
    }
}
