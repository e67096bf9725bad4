/*
 * Hides the action bar's right button while the sliding panel is open and shows it again once the
 * panel closes, so the button's visibility mirrors the panel state.
 */
package com.tordalia.app.ui.activity;

import android.view.View;

import com.tordalia.oxygen.xthird.slidingpanel.SlidingPanel;
import com.tordalia.oxygen.xthird.slidingpanel.SlidingPanelListener;

class PanelOpenListener implements SlidingPanelListener {
    final StatisticsChartActivity activity;

    PanelOpenListener(StatisticsChartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPanelOpened(SlidingPanel mSlidingPanel) {
        activity.mActionBar.getRightButton().setVisibility(View.GONE);
    }

    @Override
    public void onPanelClosed(SlidingPanel mSlidingPanel) {
        activity.mActionBar.getRightButton().setVisibility(View.VISIBLE);
    }
}
