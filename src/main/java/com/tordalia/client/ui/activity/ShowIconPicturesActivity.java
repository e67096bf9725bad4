/*
 * Full-screen image pager. The URLs come from the "show_pictures" string array extra and the start
 * page from "show_position", which defaults to 0. ImageLoadOwner turns the URLs into pages, and
 * IconPicturesPageListener, given the total, follows page changes.
 */
package com.tordalia.client.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.tordalia.app.R;
import com.tordalia.app.ui.base.BaseActivtiy;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ShowIconPicturesActivity extends BaseActivtiy {

	ImageLoader imageLoader = ImageLoader.getInstance();
	DisplayImageOptions displayOptions;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_pager);

		Bundle bundle = getIntent().getExtras();
		String[] imageUrls = bundle.getStringArray("show_pictures");
		int position = bundle.getInt("show_position", 0);
		// The placeholder is used for empty URIs. The view is reset before loading, images are
		// cached on disk only, downsampled by powers of two, decoded as RGB_565 to save memory,
		// and faded in over 300 ms.
		displayOptions = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.pictures_no)
				.resetViewBeforeLoading().cacheOnDisc().imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(Bitmap.Config.RGB_565).displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(300))
				.build();
		ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        viewPager.setAdapter(new ImageLoadOwner(this, imageUrls));
        viewPager.setCurrentItem(position);
        // The title is 1-based: position 2 of 5 images gives "3/5". A missing array counts as 0
        // images.
        setTitles((position + 1) + "/" + (imageUrls == null ? 0 : imageUrls.length));
        viewPager.setOnPageChangeListener(new IconPicturesPageListener(this, (imageUrls == null ? 0 : imageUrls.length)));

	}

}
