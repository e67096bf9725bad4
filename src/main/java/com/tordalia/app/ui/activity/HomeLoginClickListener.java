/*
 * Sends the user to the login screen and closes the home page.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.view.View;

class HomeLoginClickListener
    implements View.OnClickListener
{

    final HomePageActivity activity;

    HomeLoginClickListener(HomePageActivity homepageactivity)
    {
        super();
        activity = homepageactivity;
    }

    public void onClick(View view)
    {
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
        // Finishing after starting login removes the home page from the back stack, so Back from
        // login does not return here.
        activity.finish();
    }
}
