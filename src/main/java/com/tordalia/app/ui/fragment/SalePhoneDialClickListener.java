/*
 * Opens the phone dialer with the salerPhoneView number of the sale-info fragment.
 * SaleDialClickListener handles the separate staff number.
 */
package com.tordalia.app.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.tordalia.app.utils.StringUtils;

class SalePhoneDialClickListener implements View.OnClickListener {
    
    final VehilceSaleInfoFragment fragment;

    SalePhoneDialClickListener(VehilceSaleInfoFragment fragment){
        
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View v) {
        
        // The empty check comes first, so a "tel:" URI with no number is never built.
        if (!StringUtils.isEmpty(fragment.salerPhoneView.getText().toString())) {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + fragment.salerPhoneView.getText()));
            fragment.startActivity(intent);
        }
    }
    
}
