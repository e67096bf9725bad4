/*
 * Opens VehicleSearchActivity from the public vehicle map fragment on click. No extras are passed,
 * so the search screen starts without a query.
 */
package com.tordalia.app.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.tordalia.app.ui.activity.VehicleSearchActivity;

class VehicleSearchClickListener implements View.OnClickListener {
    
    final CarForPublicAMapFragment fragment;

    VehicleSearchClickListener(CarForPublicAMapFragment fragment){
        
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View v) {
        
        Intent intent = new Intent(fragment.getActivity(), VehicleSearchActivity.class);
        fragment.startActivity(intent);
    }
    
}
