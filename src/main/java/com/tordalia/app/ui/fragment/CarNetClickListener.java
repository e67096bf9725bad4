/*
 * Sends a home-page click to the car-network activity, or to the fragment's alert dialog when the
 * account is the guest account.
 */
package com.tordalia.app.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.tordalia.client.ui.tab.CarNetMainActivity;

class CarNetClickListener implements View.OnClickListener {
    final HomePageFragment fragment;

    CarNetClickListener(HomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Case is ignored, so "GuestAccount" also gets the dialog; calling equalsIgnoreCase on the
        // literal means a null user name returns false and opens the activity.
        if (!"guestaccount".equalsIgnoreCase(fragment.userPrefs.userName)) {
            Intent intent = new Intent(fragment.getActivity(), CarNetMainActivity.class);
            fragment.startActivity(intent);
        } else {
            fragment.showAlertDialog();
        }
    }
}
