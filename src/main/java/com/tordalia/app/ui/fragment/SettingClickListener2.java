/*
 * Click handler that starts the settings activity from the home fragment's host, with no extras
 * and no checks.
 */
package com.tordalia.app.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.tordalia.app.ui.activity.SettingActivity;

class SettingClickListener2 implements View.OnClickListener {
    final HomePageFragment fragment;

    SettingClickListener2(HomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), SettingActivity.class);
        fragment.startActivity(intent);
    }
}
