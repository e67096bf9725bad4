/*
 * On click, asks the hosting CarNetMainActivity to switch fragments. Because of the cast, the map
 * fragment has to be hosted by that activity.
 */
package com.tordalia.app.ui.fragment;

import android.view.View;

import com.tordalia.client.ui.tab.CarNetMainActivity;

class CarNetBackClickListener implements View.OnClickListener {
    
    final CarForPublicAMapFragment fragment;

    CarNetBackClickListener(CarForPublicAMapFragment fragment){
        
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View v) {
        
        ((CarNetMainActivity) fragment.getActivity()).switchFragment();
    }
    
}
