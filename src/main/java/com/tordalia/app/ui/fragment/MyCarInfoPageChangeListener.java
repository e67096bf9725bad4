/*
 * Keeps the info fragment's currentIndex in step with the selected pager page and shows that car;
 * scroll callbacks do nothing.
 */
package com.tordalia.app.ui.fragment;

class MyCarInfoPageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
	
	private final MyCarInfoFragment myCarInfoFragment;

	MyCarInfoPageChangeListener(MyCarInfoFragment myCarInfoFragment) {
		this.myCarInfoFragment = myCarInfoFragment;
	}

	@Override
	public void onPageSelected(int index) {
		// Stored before showCar is called, so the index and the shown car agree.
		myCarInfoFragment.currentIndex = index;
		myCarInfoFragment.showCar(myCarInfoFragment.currentIndex);
	}

	@Override
	public void onPageScrolled(int index, float offset, int offsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {				
	}
}
