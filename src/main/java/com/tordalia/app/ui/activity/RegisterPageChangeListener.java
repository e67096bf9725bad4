/*
 * Sets the registration screen's title from the page shown: account, vehicle info or binding.
 */
package com.tordalia.app.ui.activity;

import com.tordalia.app.R;

class RegisterPageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
	final RegisterActivity activity;

	RegisterPageChangeListener(RegisterActivity aThis) {
		this.activity=aThis;
	}

	@Override
	public void onPageSelected(int position) {
		if (position == 0) {
			activity.setTitles(R.string.titles_register);
		} else if (position == 1) {
			activity.setTitles(R.string.titles_vehicleinfo);
		} else if (position == 2) {
			activity.setTitles(R.string.titles_bind);
		} else {
			// A position beyond 2 falls back to the registration title, the same as page 0.
			activity.setTitles(R.string.titles_register);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
