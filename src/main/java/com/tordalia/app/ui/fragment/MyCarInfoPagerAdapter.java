/*
 * Pager adapter over the info fragment's picturePaths. Each page inflates an item layout and loads
 * the image found at the file server URL plus that path into its banner view. Pages that leave the
 * window are removed from the container.
 */
package com.tordalia.app.ui.fragment;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tordalia.app.MyApplication;
import com.tordalia.app.R;

class MyCarInfoPagerAdapter extends PagerAdapter {
	
	private final MyCarInfoFragment myCarInfoFragment;

	MyCarInfoPagerAdapter(MyCarInfoFragment myCarInfoFragment) {
		this.myCarInfoFragment = myCarInfoFragment;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {			
		container.removeView((View) object);
	}

	@Override
	public int getCount() {
		return myCarInfoFragment.picturePaths.size();
	}
	
	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes notifyDataSetChanged rebuild every page, so a changed picture list
		// shows fresh images.
		return POSITION_NONE;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = LayoutInflater.from(myCarInfoFragment.mainActivity).inflate(R.layout.caricon_viewpager_item, null);
		ImageView iv = (ImageView) view.findViewById(R.id.banner);
		// The base URL and path are joined with nothing added between them, so one of them must
		// supply the separating slash.
		myCarInfoFragment.imageLoader.displayImage(MyApplication.getDatabase().fileServerUrl + myCarInfoFragment.picturePaths.get(position), iv,
				myCarInfoFragment.imageOptions);
		container.addView(view);
		return view;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Pages are their own keys, because instantiateItem returns the inflated view itself.
		return view == object;
	}
}
