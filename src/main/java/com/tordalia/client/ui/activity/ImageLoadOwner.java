/*
 * Each page is built in code as a frame with the image and a centred spinner. It is handed to the
 * shared ImageLoader together with a listener holding both views. The page view itself is the key
 * object ViewPager keeps.
 */
package com.tordalia.client.ui.activity;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Pages of the picture viewer: one picture each, with a spinner while it loads.
 */
class ImageLoadOwner extends PagerAdapter {
	final Context context;
	private final String[] urls;
	private final ShowIconPicturesActivity activity;

	ImageLoadOwner(ShowIconPicturesActivity activity, String[] urls) {
		this.activity = activity;
		this.context = activity;
		this.urls = urls;
	}

	@Override
	public int getCount() {
		// A null URL array gives an empty pager, not a crash.
		return urls == null ? 0 : urls.length;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page view as its key, so identity is the whole test.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		FrameLayout page = new FrameLayout(context);
		ImageView imageView = new ImageView(context);
		page.addView(imageView);
		ProgressBar progressBar = new ProgressBar(context);
		page.addView(progressBar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		// The display options come from the activity, so every page loads with the same settings.
		ImageLoader.getInstance().displayImage(urls[position], imageView, activity.displayOptions,
				new CarFriendImageLoadListener(this, progressBar, imageView));
		// The page must be added to the container before it is returned, as PagerAdapter expects.
		container.addView(page);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Removing the view lets ViewPager drop pages that are off screen; instantiateItem builds
		// them again when needed.
		container.removeView((View) object);
	}
}
