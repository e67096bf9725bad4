/*
 * Updates the image pager's page counter whenever a page is selected; the two scroll callbacks do
 * nothing.
 */
package com.tordalia.app.ui.activity;

import android.support.v4.view.ViewPager;

import com.tordalia.app.R;

class VehicleStylePageChangeListener implements ViewPager.OnPageChangeListener {

    final VehicleStyleImagePagerActivity activity;

    VehicleStylePageChangeListener(VehicleStyleImagePagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageSelected(int pos) {
        // pos is zero-based, so one is added: selecting the third of five images passes 3 and 5 to
        // the format string.
        CharSequence text = String.format(activity.getString(R.string.vehicle_style_page_count), pos + 1, activity.pagerAdapter.getCount());
        activity.countView.setText(text);
    }
}
