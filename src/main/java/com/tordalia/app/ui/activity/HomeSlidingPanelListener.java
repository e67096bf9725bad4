/*
 * Keeps the home page's touchArea in step with the sliding panel. touchArea is visible while the
 * panel is closed and GONE while it is open.
 */
package com.tordalia.app.ui.activity;

import android.view.View;

import com.tordalia.oxygen.xthird.slidingpanel.SlidingPanel;
import com.tordalia.oxygen.xthird.slidingpanel.SlidingPanelListener;

class HomeSlidingPanelListener
    implements SlidingPanelListener
{

    final HomePageActivity activity;

    HomeSlidingPanelListener(HomePageActivity homepageactivity)
    {
        super();
        activity = homepageactivity;
    }

    public void onPanelClosed(SlidingPanel slidingpanel)
    {
        activity.touchArea.setVisibility(View.VISIBLE);
    }

    public void onPanelOpened(SlidingPanel slidingpanel)
    {
        // GONE rather than INVISIBLE also frees the space touchArea takes in the layout.
        activity.touchArea.setVisibility(View.GONE);
    }
}
