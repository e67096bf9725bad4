/*
 * Calls the vehicle-info fragment's submitVehicle on each click, with whatever data the form holds
 * at that moment.
 */
package com.tordalia.app.ui.fragment;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    
    final VehicleInfoFragment fragment;

    RefreshClickListener(VehicleInfoFragment fragment){
        
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View v) {
        
        fragment.submitVehicle();
    }
    
}
