/*
 * Shows guide pages in a ViewPager with a line indicator; GuidePagerAdapter builds the pages from
 * the "enter" intent extra. When the screen is entered with "guider", the preference "1.0_app" is
 * set to 0 before the pages are built. The back key steps from page 2 to page 1 and from page 1 to
 * page 0. On any other page it falls through to the default handling.
 */
package com.tordalia.app.ui.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import com.tordalia.app.R;
import com.tordalia.app.prefs.PreferenceHelper;
import com.tordalia.app.ui.base.BaseActivtiy;
import com.tordalia.oxygen.xthird.viewpage.LinePageIndicator;

/**
 * 引导页UI
 */
public class GuideActivity extends BaseActivtiy {
	private ViewPager viewPager;// 界面切换

	private LinePageIndicator pageIndicator;

	GuidePagerAdapter pagerAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_guide);

		String type = getIntent().getStringExtra("enter");

		// The "enter" extra must be supplied, because it is dereferenced here without a null
		// check.
		if(type.equals("guider")) {
			SharedPreferences.Editor editor = PreferenceHelper.getPreferences(this).edit();
			editor.putInt("1.0_" + "app", 0);
			// commit writes the preference synchronously before the pager is set up.
			editor.commit();
		}
	
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		pageIndicator = (LinePageIndicator) findViewById(R.id.indicator);

		pagerAdapter = new GuidePagerAdapter(this, getSupportFragmentManager(), type);
        viewPager.setAdapter(pagerAdapter);
        pageIndicator.setViewPager(viewPager);
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean result = false;
		if (keyCode == KeyEvent.KEYCODE_BACK ) {
			if(viewPager.getCurrentItem()==1) {
				viewPager.setCurrentItem(0);
			} else if(viewPager.getCurrentItem()==2) {
				viewPager.setCurrentItem(1);
			} else {
				result = super.onKeyUp(keyCode, event);
			}
		} else {
			result = super.onKeyUp(keyCode, event);
		}
		return result;
	}
}
