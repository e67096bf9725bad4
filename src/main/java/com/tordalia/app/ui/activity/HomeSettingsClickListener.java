/*
 * Click handler that opens the settings screen from the home page, leaving the home page in the
 * back stack beneath it.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.view.View;

class HomeSettingsClickListener
    implements View.OnClickListener
{

    final HomePageActivity activity;

    HomeSettingsClickListener(HomePageActivity homepageactivity)
    {
        super();
        activity = homepageactivity;
    }

    public void onClick(View view)
    {
        Intent intent = new Intent(activity, SettingActivity.class);
        activity.startActivity(intent);
    }
}
