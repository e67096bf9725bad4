/*
 * Updates the picture viewer's title to a one-based page counter whenever a page is selected; the
 * page count is fixed at construction.
 */
package com.tordalia.client.ui.activity;

import android.support.v4.view.ViewPager;

class IconPicturesPageListener implements ViewPager.OnPageChangeListener {
	final ShowIconPicturesActivity activity;
	private final int pageCount;

	IconPicturesPageListener(ShowIconPicturesActivity activity, int pageCount) {
		this.activity = activity;
		this.pageCount = pageCount;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// Position is zero-based, so selecting position 0 of 5 pages shows "1/5".
		activity.setTitles(new StringBuilder().append(position + 1).append("/").append(pageCount).toString());
	}
}
