/*
 * Writes the picked string straight into the vehicle-info fragment's purchaseDateEdit, with no
 * check or conversion.
 */
package com.tordalia.app.ui.fragment;

import com.tordalia.app.ui.dialog.StringPickListener;

class TextUpdateCallback implements StringPickListener {
    
    final VehicleInfoFragment fragment;

    TextUpdateCallback(VehicleInfoFragment fragment){
        
        this.fragment = fragment;
    }
    
    @Override
    public void onSelected(String item) {
        
        fragment.purchaseDateEdit.setText(item);
    }
    
}
