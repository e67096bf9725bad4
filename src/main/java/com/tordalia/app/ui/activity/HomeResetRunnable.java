/*
 * When run, clears the home page's exitPending flag, so the flag only stays set until this task
 * executes.
 */
package com.tordalia.app.ui.activity;

class HomeResetRunnable
    implements Runnable
{

    final HomePageActivity activity;

    HomeResetRunnable(HomePageActivity homepageactivity)
    {
        super();
        activity = homepageactivity;
    }

    public void run()
    {
        activity.exitPending = false;
    }
}
