/*
 * Tracks the selected picture page. The index is stored in activity.position, which the save
 * listener reads, and the 1-based counter is updated, so page 2 of 5 shows "3/5". The two scroll
 * callbacks are empty but required by the interface.
 */
package com.tordalia.app.ui.activity;

import android.support.v4.view.ViewPager;

class ShowPicturesPageListener implements ViewPager.OnPageChangeListener {
    final ShowPicturesActivity activity;

    ShowPicturesPageListener(ShowPicturesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int selectedPosition) {
        activity.position = selectedPosition;
        activity.indexView.setText(activity.position + 1 + "/" + activity.pictureCount);
    }

    @Override
    public void onPageScrolled(int scrolledPosition, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
