/*
 * Forwards ViewPager page selections to the owning activity's updateTitle with the new zero-based
 * index, and ignores scroll and scroll-state events.
 */
package com.tordalia.app.countdown;

import android.support.v4.view.ViewPager;

class ImageScanPageListener implements ViewPager.OnPageChangeListener {
	final ImageScanPagerActivity activity;

	ImageScanPageListener(ImageScanPagerActivity imagescanpageractivity) {
		super();
		activity = imagescanpageractivity;
	}

	@Override
	public void onPageSelected(int position) {

		// Called once for each settled page change, including programmatic ones.
		activity.updateTitle(position);
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {

	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

}
