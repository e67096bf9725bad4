/*
 * Opens SettingActivity from the car data fragment on click, using the hosting activity as the
 * context for the explicit intent.
 */
package com.tordalia.app.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.tordalia.app.ui.activity.SettingActivity;

class SettingClickListener implements View.OnClickListener {
    
    final CarDataFragment fragment;

    SettingClickListener(CarDataFragment fragment){
        
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View v) {
        
        Intent intent = new Intent(fragment.getActivity(), SettingActivity.class);
        fragment.startActivity(intent);
    }
    
}
