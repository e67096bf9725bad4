/*
 * Closes the given dialog on click and writes nothing back to the vehicle-info fragment.
 */
package com.tordalia.app.ui.fragment;

import android.view.View;

import com.tordalia.app.ui.dialog.CenterDialog;

class DismissDialogClickListener implements View.OnClickListener {
    
    private final CenterDialog dialog;
    
    final VehicleInfoFragment fragment;

    DismissDialogClickListener(VehicleInfoFragment fragment, CenterDialog dialog){
        
        this.fragment = fragment;
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View v) {
        
        dialog.dismiss();
    }
    
}
