/*
 * Opens the tag-on-map screen for a result with request code 101, starting from the location
 * CountdownService reports; the activity's result handling must check for that same code.
 */
package com.tordalia.app.ui.activity;

import android.view.View;

import com.tordalia.app.countdown.TagMapBridge;
import com.tordalia.app.service.CountdownService;

class AddAccountsCountdownClickListener implements View.OnClickListener {
    final AddAccountsActivity activity;

    AddAccountsCountdownClickListener(AddAccountsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        TagMapBridge.startTagInMapForResult(activity, 101,
                CountdownService.getLatLng(activity.getBaseContext()));
    }
}
