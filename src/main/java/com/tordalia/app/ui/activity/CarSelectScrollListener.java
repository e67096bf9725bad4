package com.tordalia.app.ui.activity;

import android.widget.AbsListView;

/**
 * Scroll listener that collapses the selection panels when the list starts a fling (state 2,
 * SCROLL_STATE_FLING); onScroll is left empty.
 */
class CarSelectScrollListener implements AbsListView.OnScrollListener {
    final CarSelectActivity activity;

    CarSelectScrollListener(CarSelectActivity host)
    {
      activity = host;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState)
    {
      // hide the open panels once the list starts flinging
      if (scrollState == 2 && activity.brandPanel.getVisibility() == 0)
      {
        // The series panel is hidden only while the brand panel is visible. If the series panel is
        // visible but the brand panel is hidden, it is left as it is.
        if (activity.seriesPanel.getVisibility() == 0)
          activity.hideView(activity.seriesPanel);
        activity.hideView(activity.brandPanel);
      }
    }
  }
