/*
 * Click handler on the login screen that opens the registration screen with a plain startActivity,
 * expecting no result back.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.view.View;

class LoginRegisterClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginRegisterClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent=new Intent(activity,NewRegisterActivity.class);
        activity.startActivity(intent);
    }
}
