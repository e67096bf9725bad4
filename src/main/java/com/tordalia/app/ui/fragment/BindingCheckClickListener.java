/*
 * Checks the binding fragment's vehicle input before binding. An empty field shows a short toast,
 * and any other value calls the fragment's bindVehicle.
 */
package com.tordalia.app.ui.fragment;

import android.view.View;
import android.widget.Toast;

import com.tordalia.app.R;
import com.tordalia.app.utils.StringUtils2;

class BindingCheckClickListener implements View.OnClickListener {
    
    final BindingVehicleFragment fragment;

    BindingCheckClickListener(BindingVehicleFragment fragment){
        
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View v) {
        
        // The text is read fresh on each click, so the check sees what is typed at that moment.
        if (StringUtils2.isEmpty(fragment.vehicleInput.getText().toString())) {
            Toast.makeText(fragment.getActivity(), fragment.getActivity().getString(R.string.million_term_input), Toast.LENGTH_SHORT).show();
        } else {
            fragment.bindVehicle();
        }
    }
    
}
