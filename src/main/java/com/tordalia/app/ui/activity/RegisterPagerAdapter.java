/*
 * Supplies the three registration pages, which are account registration, vehicle info and binding,
 * to the ViewPager. getItem also stores each new fragment in a field of RegisterActivity.
 */
package com.tordalia.app.ui.activity;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.tordalia.app.R;
import com.tordalia.app.ui.fragment.BindingVehicleFragment;
import com.tordalia.app.ui.fragment.RegisterFragment;
import com.tordalia.app.ui.fragment.VehicleInfoFragment;

class RegisterPagerAdapter extends FragmentPagerAdapter {
	final RegisterActivity activity;
    FragmentManager fragmentManager = null;
    
    public RegisterPagerAdapter(RegisterActivity aThis, FragmentManager fm, Context context) {
        super(fm);
        this.activity=aThis;
        fragmentManager = fm;
    }

    public Fragment getFragmentAt(int position){
           // FragmentPagerAdapter tags its fragments "android:switcher:" + pager view id + ":" +
           // item id. The default item id is the position, so this finds the fragment the pager
           // attached for that position, or null if it is not attached.
           return fragmentManager.findFragmentByTag("android:switcher:"+R.id.pager+":"+position);
    }
    
    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fr = null;
        // Each call makes a new fragment and overwrites the matching field in the activity. The
        // pager calls this only when it has no fragment under that position's tag.
        if (position == 0) {
            activity.registerFragment = RegisterFragment.newInstance();
            fr = activity.registerFragment;
        } else if (position == 1) {
            activity.vehicleInfoFragment = VehicleInfoFragment.newInstance();
            fr = activity.vehicleInfoFragment;
        } else if (position == 2) {
            activity.bindingFragment = BindingVehicleFragment.newInstance();
            fr = activity.bindingFragment;
        } else {
            activity.registerFragment = RegisterFragment.newInstance();
            fr = activity.registerFragment;
        }
        return fr;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE tells the ViewPager on notifyDataSetChanged that every page has lost its
        // position, so all pages are instantiated again.
        return POSITION_NONE;
    }

}
