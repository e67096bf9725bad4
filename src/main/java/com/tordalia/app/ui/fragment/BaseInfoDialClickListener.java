/*
 * Opens the phone dialer with the owner number shown in the base-info fragment. A click does
 * nothing while that field is empty.
 */
package com.tordalia.app.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.tordalia.app.utils.StringUtils;

class BaseInfoDialClickListener implements View.OnClickListener {
    
    final VehilceBaseInfoFragment fragment;

    BaseInfoDialClickListener(VehilceBaseInfoFragment fragment){
        
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View v) {
        
        if (!StringUtils.isEmpty(fragment.ownerPhoneView.getText().toString())) {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + fragment.ownerPhoneView.getText()));
            // ACTION_DIAL only fills in the number, so the user still has to place the call.
            fragment.startActivity(intent);
        }
    }
    
}
