/*
 * Sends the add-accounts screen back to locating: one tap marks the activity to take the next
 * position, then restarts its location client.
 */
package com.tordalia.app.ui.activity;

import android.view.View;

/**
 * Locates again: the next fix replaces the address and coordinates.
 */
class AddAccountsLocateClickListener implements View.OnClickListener {
    final AddAccountsActivity activity;

    AddAccountsLocateClickListener(AddAccountsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Set before startLocation, so the flag is already true when a fix from this new request
        // arrives.
        activity.useCurrentLocation = true;
        activity.locationClient.startLocation();
    }
}
