/*
 * Wraps the statistics pager from its last page back to the first. A down event stores the touch X
 * in selectedIndex; a move more than 100 pixels left of it while on the last page schedules
 * PagerScrollRunnable after 300 ms.
 */
package com.tordalia.app.ui.activity;

import android.view.MotionEvent;
import android.view.View;

class PagerTouchListener implements View.OnTouchListener {
    final StatisticsChartActivity activity;

    PagerTouchListener(StatisticsChartActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            activity.selectedIndex = (int) (event.getX());
            break;
        case MotionEvent.ACTION_MOVE:
            if (activity.selectedIndex - event.getX() > 100) {  //从右向左滑动
                if (activity.viewPager.getCurrentItem() == activity.pagerAdapter.getCount() - 1) {
                    activity.viewPager.postDelayed(new PagerScrollRunnable(this), 300);
                }
            }
            break;
        }
        // Returning false leaves the touch to the ViewPager, so normal swiping continues.
        return false;
    }
}
