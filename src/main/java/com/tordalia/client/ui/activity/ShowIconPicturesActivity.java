package com.tordalia.client.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.tordalia.app.R;
import com.tordalia.app.ui.base.BaseActivtiy;
import com.d.a.b.d_2;
import com.d.a.b.f_2;
import com.d.a.b.g_2;

public class ShowIconPicturesActivity extends BaseActivtiy {

	g_2 imageLoader = g_2.a();
	d_2 displayOptions;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_pager);

		Bundle bundle = getIntent().getExtras();
		// The URL array may be null; the title and page listener then use a count of 0.
		String[] imageUrls = bundle.getStringArray("show_pictures");
		int position = bundle.getInt("show_position", 0);
		displayOptions = new f_2().c(R.drawable.pictures_no)
				.a().c().a(com.d.a.b.a.e.IN_SAMPLE_INT)
				.a(Bitmap.Config.RGB_565).a(new com.d.a.b.c.b_2(300))
				.d();
		ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        viewPager.a(new ImageLoadOwner(this, imageUrls));
        viewPager.a(position);
        // Titles are 1-based: position 0 of 5 shows "1/5".
        setTitles((position + 1) + "/" + (imageUrls == null ? 0 : imageUrls.length));
        viewPager.a(new IconPicturesPageListener(this, (imageUrls == null ? 0 : imageUrls.length)));

	}

}
