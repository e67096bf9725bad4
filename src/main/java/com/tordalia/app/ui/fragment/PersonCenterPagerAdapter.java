/*
 * Supplies the two pages of PersonCenterFragment's pager, person info and car info, with titles
 * read from string resources through the owning fragment.
 */
package com.tordalia.app.ui.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.tordalia.app.R;

class PersonCenterPagerAdapter extends FragmentPagerAdapter {

    final PersonCenterFragment owner;
    /**
     * Index i of titleResIds is the title for index i of pages. getCount uses the title array, so
     * both arrays must keep the same length and order.
     */
    private final int[] titleResIds = { R.string.title_activity_person_info, R.string.car_info };
    private Fragment personInfoPage = new PersonInfoFragment();
    private Fragment myCarInfoPage = new MyCarInfoFragment();
    /**
     * Both fragments are created once with the adapter, and getItem returns these same instances
     * on every call.
     */
    private Fragment[] pages = { personInfoPage, myCarInfoPage };

    public PersonCenterPagerAdapter(PersonCenterFragment owner, FragmentManager fm) {
        super(fm);
        this.owner = owner;
    }

    @Override
    public int getCount() {
        return titleResIds.length;
    }

    @Override
    public Fragment getItem(int position) {

        return pages[position];
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return owner.getResources().getString(titleResIds[position]);
    }

}
