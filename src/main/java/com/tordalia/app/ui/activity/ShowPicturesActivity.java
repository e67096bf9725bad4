/*
 * Full-screen pager over picture URLs passed in the extras, with previous and next buttons and an
 * index caption. onCreate reads the URL array and the start position, sets up the pager and
 * caption, and then registers the listeners. The page listener keeps the position field and the
 * caption in step with the pager. The buttons only move the pager by one within bounds, so each
 * button press reaches the field through onPageSelected.
 */
package com.tordalia.app.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.tordalia.app.R;
import com.tordalia.app.ui.base.BaseActivtiy;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ShowPicturesActivity extends BaseActivtiy {

	private ViewPager pager;
	private PicturePagerAdapter pagerAdapter;
	private ImageButton nextButton, prevButton;
	TextView indexView;
	DisplayImageOptions imageOptions;
	private int initialPosition;
	String[] pictureUrls;
	ImageLoader imageLoader = ImageLoader.getInstance();

	/**
	 * Stays 0 when no URL array was passed.
	 */
	int pictureCount = 0;
	/**
	 * Current page index, updated by onPageSelected.
	 */
	int position;

	public void setListeners() {
		pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int position) {
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageSelected(int position) {
				// The parameter shadows the field, hence the qualified name.
				ShowPicturesActivity.this.position = position;
				indexView.setText((position + 1) + "/" + pictureCount);
			}
		});

		prevButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (position > 0) {
					// the page listener moves position with the page
					pager.setCurrentItem(position - 1);
				}
			}
		});
		nextButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With 5 pictures at position 4, the check 5 < 5 fails and the button does
				// nothing.
				if (position + 1 < pictureCount) {
					pager.setCurrentItem(position + 1);
				}
			}
		});
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_pictures_pager);
		Bundle bundle = getIntent().getExtras();
		pictureUrls = bundle.getStringArray("show_pictures");
		if (pictureUrls != null) {
			pictureCount = pictureUrls.length;
		}

		initialPosition = bundle.getInt("show_position", 0);
		position = initialPosition;

		// RGB_565 and IN_SAMPLE_INT reduce the memory of each decoded bitmap; images fade in over
		// 300 ms and are cached on disk.
		imageOptions = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.icon_hold_map_photo_error).resetViewBeforeLoading().cacheOnDisc()
				.imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.IN_SAMPLE_INT).bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(300)). build();

		pager = (ViewPager) findViewById(R.id.show_pictures_pager_view);
		prevButton = (ImageButton) findViewById(R.id.previous_btn);
		nextButton = (ImageButton) findViewById(R.id.next_btn);
		indexView = (TextView) findViewById(R.id.progress_text);

		pagerAdapter = new PicturePagerAdapter(this, pictureUrls);
		pager.setAdapter(pagerAdapter);
		pager.setCurrentItem(initialPosition);
		// The caption is set here because the page listener is registered only afterwards, in
		// setListeners.
		indexView.setText((initialPosition + 1) + "/" + pictureCount);

		setListeners();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean consumed = false;
		// Only the first back-key event finishes the screen; repeated events and other keys go to
		// the base handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			this.finish();
			consumed = true;
		} else {
			consumed = super.onKeyDown(keyCode, event);
		}
		return consumed;
	}
}
