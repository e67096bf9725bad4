package com.tordalia.app.ui.activity;

import android.view.View;

/**
 * Back button on the logout page: the flag call runs first, then the normal back handling.
 */
class LogoutBackClickListener implements View.OnClickListener {
    final LogoutActivity activity;

    LogoutBackClickListener(LogoutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed(true);
        activity.onBackPressed();
    }
}
