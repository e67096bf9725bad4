/*
 * Finishes the hosting activity with RESULT_OK and the login name and password from userInfo, so
 * the calling screen gets the credentials back.
 */
package com.tordalia.app.ui.fragment;

import android.content.Intent;
import android.view.View;

class ReturnLoginClickListener implements View.OnClickListener {
    
    final VehicleInfoFragment fragment;

    ReturnLoginClickListener(VehicleInfoFragment fragment){
        
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View v) {
        
        Intent intent = new Intent();
        intent.putExtra("loginName", fragment.userInfo.getLoginName());
        intent.putExtra("passWord", fragment.userInfo.getPassword());
        fragment.getActivity().setResult(-1, intent);
        fragment.getActivity().finish();
        // finish only schedules the close, so the fragment can still hide the keyboard after it.
        fragment.hideKeyboard();
    }
    
}
