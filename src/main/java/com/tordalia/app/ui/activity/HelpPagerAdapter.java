/*
 * Pager adapter for the help screen that makes one HelpFragment for each entry in the activity's
 * pageImages array.
 */
package com.tordalia.app.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class HelpPagerAdapter extends FragmentPagerAdapter {
    final MainHelpPagerActivity activity;

    public HelpPagerAdapter(MainHelpPagerActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    public MainHelpPagerActivity.HelpFragment getHelpFragment(int position) {
        // Only the last image gets the true flag: with four images, position 3 gets true and
        // positions 0 to 2 get false.
        if (position == activity.pageImages.length - 1) {
            return MainHelpPagerActivity.HelpFragment.newInstance(activity.pageImages[position], true); // 最有一个页面时加入进入系统的按钮
        } else {
            return MainHelpPagerActivity.HelpFragment.newInstance(activity.pageImages[position], false);
        }
    }

    @Override
    public int getCount() {
        return activity.pageImages.length;
    }

    @Override
    public Fragment getItem(int position) {
        return getHelpFragment(position);
    }

}
