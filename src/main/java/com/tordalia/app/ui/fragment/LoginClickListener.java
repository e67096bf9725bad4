/*
 * Starts the login activity and then finishes the hosting activity, so pressing back from login
 * does not return to the home screen.
 */
package com.tordalia.app.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.tordalia.app.ui.activity.LoginActivity;

class LoginClickListener implements View.OnClickListener {
    final HomePageFragment fragment;

    LoginClickListener(HomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), LoginActivity.class);
        fragment.startActivity(intent);
        fragment.getActivity().finish();
    }
}
