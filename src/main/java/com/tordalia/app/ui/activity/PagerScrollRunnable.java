/*
 * Returns the chart pager to its first page and refreshes the adapter; with POSITION_NONE in
 * ChartPagerAdapter, that rebuilds every page.
 */
package com.tordalia.app.ui.activity;

class PagerScrollRunnable implements Runnable {
    final PagerTouchListener listener;

    PagerScrollRunnable(PagerTouchListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.viewPager.setCurrentItem(0);
        listener.activity.pagerAdapter.notifyDataSetChanged();
    }
}
