/*
 * Supplies the day, week and month statistics pages to a view pager. Each tab title is read from a
 * string resource through the owning fragment.
 */
package com.tordalia.app.ui.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.tordalia.app.R;

public class CarDataPagerAdapter extends FragmentPagerAdapter {

	/**
	 * The length of this array sets the page count, so a new title also needs a matching branch in
	 * getItem.
	 */
	private final int[] titleResIds = new int[] {
			R.string.tab_statistics_day, R.string.tab_statistics_week,
			R.string.tab_statistics_month };
	final CarDataFragment fragment;

	public CarDataPagerAdapter(CarDataFragment fragment, FragmentManager fm) {
		super(fm);
		this.fragment = fragment;
	}

	@Override
	public Fragment getItem(int position) {
		Fragment result = null;
		// Any position other than 0 or 1 yields the month page.
		if (position == 0) {
			result = StatisticsDayDataFragment.newInstance();
		} else if (position == 1) {
			result = StatisticsWeekDataFragment.newInstance();
		} else {
			result = StatisticsMonthDataFragment.newInstance();
		}

		return result;
	}

	@Override
	public int getCount() {

		return titleResIds.length;
	}

	@Override
	public CharSequence getPageTitle(int position) {

		// The position indexes titleResIds directly, so it has to lie in 0..2.
		return fragment.getResources().getString(titleResIds[position]);
	}

	@Override
	public int getItemPosition(Object object) {

		// POSITION_NONE marks every page as stale on notifyDataSetChanged, so the pager rebuilds
		// its pages instead of keeping the old ones.
		return POSITION_NONE;
	}

}
