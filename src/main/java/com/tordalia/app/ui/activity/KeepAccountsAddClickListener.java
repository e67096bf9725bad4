/*
 * Click handler that opens the add-accounts screen and expects a result back.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.view.View;

class KeepAccountsAddClickListener implements View.OnClickListener {
    final KeepAccountsActivity activity;

    KeepAccountsAddClickListener(KeepAccountsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, AddAccountsActivity.class);
        // Request code 16 must match the code the activity checks when the result arrives.
        activity.startActivityForResult(intent, 16);
    }
}
