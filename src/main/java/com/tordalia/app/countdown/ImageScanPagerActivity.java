/*
 * Shows the photo paths passed in the intent in a swipeable pager, starting at the passed index,
 * with an n/total title.
 */
package com.tordalia.app.countdown;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.tordalia.app.R;
import com.tordalia.app.ui.base.BaseActivtiy;

import java.util.ArrayList;

/**
 * 停车照片浏览：左右翻看倒计时拍下的照片，标题显示第几张
 */
public class ImageScanPagerActivity extends BaseActivtiy {
	ArrayList<String> imagePaths;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.countdown_imagescan);
		imagePaths = getIntent().getStringArrayListExtra("imagePaths");
		// Defaults to the first photo when no position was sent.
		int position = getIntent().getIntExtra("position", 0);
		ViewPager pager = (ViewPager) findViewById(R.id.viewpager);
		pager.setAdapter(new ImagePagerAdapter(this, imagePaths));
		pager.setOnPageChangeListener(new ImageScanPageListener(this));
		pager.setCurrentItem(position);
		updateTitle(position);
	}

	/**
	 * Takes a zero-based page: page 2 of 5 photos becomes the title 3/5.
	 */
	void updateTitle(int position) {
		setTitles((position + 1) + "/" + imagePaths.size());
	}
}
