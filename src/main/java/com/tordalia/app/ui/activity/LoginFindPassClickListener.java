/*
 * Click handler on the login screen that opens the find-password screen with a plain
 * startActivity, expecting no result back.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.view.View;

class LoginFindPassClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginFindPassClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, FindPassActivity.class);
        activity.startActivity(intent);
    }
}
