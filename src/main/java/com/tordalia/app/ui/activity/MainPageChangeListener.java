/*
 * Page listener for the main tab pager that starts the map fragment's refresh timer each time page
 * 1 is selected.
 */
package com.tordalia.app.ui.activity;

import android.support.v4.view.ViewPager;

import com.tordalia.app.ui.fragment.MyCarMapFragment;

class MainPageChangeListener implements ViewPager.OnPageChangeListener {
    final MainTabActivity activity;

    MainPageChangeListener(MainTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int position) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Index 1 holds the MyCarMapFragment set by MainTabPagerAdapter. The null checks skip the
        // call before the fragments exist, and selecting any other page does nothing here.
        if (position == 1) {
            if (activity.fragments != null && activity.fragments[position] != null) {
                ((MyCarMapFragment) activity.fragments[position]).startRefreshTimer();
            }
        }

    }

}
