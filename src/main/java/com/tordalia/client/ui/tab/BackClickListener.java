/*
 * Back-button handler for the chat action bar that passes each click to the activity's standard
 * back-press handling.
 */
package com.tordalia.client.ui.tab;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final CarNetMainActivity activity;

    BackClickListener(CarNetMainActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }

}
