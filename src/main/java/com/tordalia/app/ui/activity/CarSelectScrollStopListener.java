/*
 * Hides only the series panel when the list enters a fling (state 2), whatever state the brand
 * panel is in.
 */
package com.tordalia.app.ui.activity;

import android.widget.AbsListView;

/**
 * Every scroll state other than 2, and every onScroll call, leaves the panels untouched.
 */
class CarSelectScrollStopListener implements AbsListView.OnScrollListener {
    final CarSelectActivity activity;

    CarSelectScrollStopListener(CarSelectActivity host)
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
      switch (scrollState)
      {
      case 2:
        if (activity.seriesPanel.getVisibility() == 0)
          activity.hideView(activity.seriesPanel);
        break;
      default:
        break;
      }
    }
  }
