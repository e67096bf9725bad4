package com.tordalia.app.ui.activity;

/**
 * Shows the progress indicator for the first-page data request.
 */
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
        activity.showProgressHUD(2131427519, "firstPageData");
    }
}
