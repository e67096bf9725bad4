/*
 * Serves the statistics ViewPager straight from StatisticsChartActivity's fragment list, which is
 * read anew on each call.
 */
package com.tordalia.app.ui.activity;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.HashSet;
import java.util.Set;

import com.tordalia.app.R;

public class ChartPagerAdapter extends FragmentPagerAdapter {

    private Context context;

    final StatisticsChartActivity activity;

    private final Set<String> fragmentTags = new HashSet<String>();

    public ChartPagerAdapter(StatisticsChartActivity activity, FragmentManager fm, Context mContext) {
        super(fm);
        this.activity = activity;
        context = mContext;
    }

    @Override
    public int getCount() {
        return activity.fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return activity.fragments.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the ViewPager treat every page as gone on
        // notifyDataSetChanged, so it rebuilds all of them from the fragment list instead of
        // keeping stale pages.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The pager_views array needs at least as many entries as the fragment list, or this
        // throws.
        return activity.getResources().getStringArray(R.array.pager_views)[position];
    }
}
