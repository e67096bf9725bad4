/*
 * Keeps the fragment's appKey and the given label in step with a toggle: checked sets both to "T",
 * and unchecked sets both to VehicleServiceUtils.prefixL. ConfirmInputClickListener appends appKey
 * to an entered value, so the toggle picks that suffix.
 */
package com.tordalia.app.ui.fragment;

import android.widget.CompoundButton;
import android.widget.TextView;

import com.tordalia.app.info.VehicleServiceUtils;

class VehicleFlagCheckListener implements CompoundButton.OnCheckedChangeListener {
    
    private final TextView view;
    
    final VehicleInfoFragment fragment;

    VehicleFlagCheckListener(VehicleInfoFragment fragment, TextView view){
        
        this.fragment = fragment;
        this.view = view;
    }
    
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        
        if (isChecked) {
            fragment.appKey = "T";
            view.setText("T");
        } else {
            fragment.appKey = VehicleServiceUtils.prefixL;
            view.setText(VehicleServiceUtils.prefixL);
        }
    }
}
