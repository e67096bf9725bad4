/*
 * Supplies the three tabs of a second-hand car screen: car detail, vehicle description and
 * merchant description fragments. Tab titles come from string resources through the stored
 * context.
 */
package com.tordalia.app.ui.activity;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.tordalia.app.R;
import com.tordalia.app.ui.base.BaseFragment;
import com.tordalia.app.ui.fragment.MerchantDescribeFragment;
import com.tordalia.app.ui.fragment.SecondHandCarDetailFragment;
import com.tordalia.app.ui.fragment.VehicleDescribeFragment;

public class SecondHandCarPagerAdapter extends FragmentPagerAdapter {

    private Context context;

    public SecondHandCarPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    @Override
    public int getCount() {
        // Fixed at three, which matches the three cases handled in getItem and getPageTitle.
        return 3;
    }

    @Override
    public Fragment getItem(int position) {
        BaseFragment f = null;
        // Each call creates a new fragment through newInstance; a position outside 0 to 2 would
        // return null.
        switch (position) {
            case 0:
                f = SecondHandCarDetailFragment.newInstance();
                break;
            case 1:
                f = VehicleDescribeFragment.newInstance();
                break;
            case 2:
                f = MerchantDescribeFragment.newInstance();
                break;
        }
        return f;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE tells ViewPager that no page kept its place, so notifyDataSetChanged
        // destroys each page and instantiates it again.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String title = "";
        switch (position) {
            case 0:
                title = context.getString(R.string.second_hand_car_detail);
                break;
            case 1:
                title = context.getString(R.string.shcar_describe);
                break;
            case 2:
                title = context.getString(R.string.business_info);
                break;
        }
        return title;
    }

}
