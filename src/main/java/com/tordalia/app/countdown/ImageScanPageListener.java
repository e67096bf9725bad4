package com.tordalia.app.countdown;

import android.support.v4.view.by;

class ImageScanPageListener implements by {
	final ImageScanPagerActivity activity;

	ImageScanPageListener(ImageScanPagerActivity imagescanpageractivity) {
		super();
		activity = imagescanpageractivity;
	}

	@Override
	public void a(int position) {

		activity.updateTitle(position);
	}

	@Override
	public void a(int position, float offset, int offsetPixels) {

	}

	@Override
	public void b(int state) {

	}

}
