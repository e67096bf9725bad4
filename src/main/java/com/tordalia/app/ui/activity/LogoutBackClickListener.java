package com.tordalia.app.ui.activity;

import android.view.View;

/**
 * Back button on the logout page: the login screen opens first, then this page closes.
 */
class LogoutBackClickListener implements View.OnClickListener {
    final LogoutActivity activity;

    LogoutBackClickListener(LogoutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startLoginActivity(true);
        activity.onBackPressed();
    }
}
