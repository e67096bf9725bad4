/*
 * Opens the phone dialer with the service staff number shown in the insurance-info fragment. A
 * click does nothing while that field is empty.
 */
package com.tordalia.app.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.tordalia.app.utils.StringUtils;

class InsurDialClickListener implements View.OnClickListener {
    
    final VehicleInsurInfoFragment fragment;

    InsurDialClickListener(VehicleInsurInfoFragment fragment){
        
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View v) {
        
        if (!StringUtils.isEmpty(fragment.serviceStaffPhoneView.getText().toString())) {
            // The tel: URI is built from the raw field text, so any spaces or dashes reach the
            // dialer as they are.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + fragment.serviceStaffPhoneView.getText()));
            fragment.startActivity(intent);
        }
    }
    
}
