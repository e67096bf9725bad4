package com.tordalia.app.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.tordalia.app.bean.CmsHomePage4ztBean.NewInfo;

import java.util.ArrayList;

/**
 * Feeds home-page news into a view pager, one ViewFragment per entry of infos.
 */
class HomePagerAdapter extends FragmentPagerAdapter {
	  
    final HomePageActivity activity;
	
	ArrayList<NewInfo> infos = new ArrayList<NewInfo>();
	
	public HomePagerAdapter(HomePageActivity homepageactivity,FragmentManager fm) {
        super(fm);
        activity = homepageactivity;
    }
	
	/**
	 * super.instantiateItem may return a fragment reused from the FragmentManager. setInfo is
	 * therefore called every time, so the fragment shows the entry now at this position.
	 */
	public HomePageActivity.ViewFragment createPageFragment(ViewGroup container,int position){
		HomePageActivity.ViewFragment fragment = (HomePageActivity.ViewFragment) super.instantiateItem(container, position);
		fragment.setInfo(infos.get(position));
		return fragment;
	}
    
	public void setNewsList(ArrayList<NewInfo> list){
		// Each call replaces the previous list. For [A, B, C], infos becomes [C, A, B, C, A] with
		// count 5. A single item is kept as is, and null leaves the list empty.
		infos.clear();
		// pad with the last and the first item so the pager can loop
		if (list != null && list.size() > 1) {
			infos.add(list.get(list.size()-1));
			infos.addAll(list);
			infos.add(list.get(0));
		}else if (list != null) {
			infos.addAll(list);
		}
	}
	
    @Override
    public int getCount() {
        return infos.size();
    }

    @Override
    public Fragment getItem(int position) {
        return new HomePageActivity.ViewFragment().withNewInfo(infos.get(position));
    }
    
    @Override
    public int getItemPosition(Object arg0) {
    	// POSITION_NONE makes the pager rebuild every page after notifyDataSetChanged, so a list
    	// set through setNewsList shows up.
    	return POSITION_NONE;
    }
    
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return createPageFragment(container, position);
    }
}
