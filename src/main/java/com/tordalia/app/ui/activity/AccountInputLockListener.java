/*
 * Locks the account field when clicked: it stops taking focus, the edit flag on
 * AddAccountsActivity clears, the action view hides and the text turns light grey.
 */
package com.tordalia.app.ui.activity;

import android.graphics.Color;
import android.view.View;

class AccountInputLockListener implements View.OnClickListener {
    final AddAccountsActivity activity;

    AccountInputLockListener(AddAccountsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // lock the account input and grey it out
        activity.accountText.setFocusable(false);
        activity.accountEditable = false;
        activity.accountActionView.setVisibility(View.GONE);
        activity.accountText.setTextColor(Color.parseColor("#c8c8c8"));
    }
}
