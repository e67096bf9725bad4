/*
 * Pager adapter for the four main tabs. It builds the fragments once, in its constructor, and
 * stores them in the activity's fragments array, which other listeners read by index. Titles come
 * from a string array resource and icons from a fixed drawable array.
 */
package com.tordalia.app.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.tordalia.app.R;
import com.tordalia.app.ui.fragment.CarDataFragment;
import com.tordalia.app.ui.fragment.HomePageFragment;
import com.tordalia.app.ui.fragment.MyCarMapFragment;
import com.tordalia.app.ui.fragment.PersonCenterFragment;
import com.tordalia.oxygen.xthird.viewpage.IconPagerAdapter;

class MainTabPagerAdapter extends FragmentPagerAdapter implements IconPagerAdapter {
    final MainTabActivity activity;
    private final String[] titles;
    /**
     * Icons share the titles' indexes, so getIconResId needs at least as many icons as there are
     * titles.
     */
    private final int[] icons = {R.drawable.home_btn_homepage, R.drawable.home_btn_mycar, R.drawable.home_btn_car_data, R.drawable.home_btn_mine};

    public MainTabPagerAdapter(MainTabActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
        titles = activity.getResources().getStringArray(R.array.main_tab_titles);
        // The activity's fragments array must already exist with room for four entries. Other
        // listeners cast index 1 to MyCarMapFragment and index 3 to PersonCenterFragment.
        activity.fragments[0] = new HomePageFragment();
        activity.fragments[1] = new MyCarMapFragment();
        activity.fragments[2] = new CarDataFragment();
        activity.fragments[3] = new PersonCenterFragment();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return getTabTitle(position);
    }

    public String getTabTitle(int position) {
        return titles[position];
    }

    @Override
    public int getCount() {
        // The page count follows the title array, not the fragments array.
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        return activity.fragments[position];
    }

    @Override
    public int getIconResId(int position) {
        return icons[position];
    }
}
