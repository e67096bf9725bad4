/*
 * Opens the phone dialer with the sales staff number shown in the sale-info fragment. A click does
 * nothing while that field is empty.
 */
package com.tordalia.app.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.tordalia.app.utils.StringUtils;

class SaleDialClickListener implements View.OnClickListener {
    
    final VehilceSaleInfoFragment fragment;

    SaleDialClickListener(VehilceSaleInfoFragment fragment){
        
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View v) {
        
        if (!StringUtils.isEmpty(fragment.salerStaffPhoneView.getText().toString())) {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + fragment.salerStaffPhoneView.getText()));
            // ACTION_DIAL only fills in the number, so the user still has to place the call.
            fragment.startActivity(intent);
        }
    }
    
}
