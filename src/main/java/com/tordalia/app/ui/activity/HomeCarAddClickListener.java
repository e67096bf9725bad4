/*
 * Click handler that opens the add-car screen from the home page and leaves the home page in the
 * back stack.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.view.View;

class HomeCarAddClickListener
    implements View.OnClickListener
{

    final HomePageActivity activity;

    HomeCarAddClickListener(HomePageActivity homepageactivity)
    {
        super();
        activity = homepageactivity;
    }

    public void onClick(View view)
    {
        Intent intent = new Intent(activity, CarAddActivity.class);
        activity.startActivity(intent);
    }
}
