/*
 * Feeds a ViewPager with one HomePageFragment.ViewFragment per NewInfo entry, building each page
 * from the entry and its index. setItems replaces the whole list and then notifies the pager.
 * Because getItemPosition always answers POSITION_NONE, the pager treats every existing page as
 * gone on each change and rebuilds them.
 */
package com.tordalia.app.ui.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.tordalia.app.bean.CmsHomePage4ztBean.NewInfo;

import java.util.ArrayList;

 class HomePagerAdapter extends FragmentPagerAdapter {
        /**
         * The adapter owns this list: setItems copies the entries into it and does not keep the
         * caller's list.
         */
        ArrayList<NewInfo> items = new ArrayList<NewInfo>();
        final HomePageFragment homeFragment;
        public HomePagerAdapter(HomePageFragment homeFragment,FragmentManager fm) {
            super(fm);
            this.homeFragment = homeFragment;
        }

        public void setItems(ArrayList<NewInfo> newInfos) {
            items.clear();
            // Both branches add the same list. A null argument leaves the pager with no
            // items.
            if (newInfos!=null&&newInfos.size()>1) {
				items.addAll(newInfos);
			}else if (newInfos!=null) {
				items.addAll(newInfos);
			}
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Fragment getItem(int position) {
            return new HomePageFragment.ViewFragment().withData(items.get(position),position);
        }

        @Override
        public int getItemPosition(Object object) {
        	return POSITION_NONE;
        }
    }
