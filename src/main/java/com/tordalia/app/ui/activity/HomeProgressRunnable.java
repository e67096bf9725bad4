/*
 * When run, shows the home page's progress HUD with the data-loading text, tagged "firstPageData".
 */
package com.tordalia.app.ui.activity;

import com.tordalia.app.R;

class HomeProgressRunnable
    implements Runnable
{

    final HomePageActivity activity;

    HomeProgressRunnable(HomePageActivity homepageactivity)
    {
        super();
        activity = homepageactivity;
    }

    public void run()
    {
        activity.showProgressHUD(R.string.home_data_loading, "firstPageData");
    }
}
