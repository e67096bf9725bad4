/*
 * Finishes the hosting activity with a result that carries the login name and password held by the
 * binding activity, so the caller gets the credentials back.
 */
package com.tordalia.app.ui.fragment;

import android.content.Intent;
import android.view.View;

class BindingReturnClickListener implements View.OnClickListener {
    
    final BindingVehicleFragment fragment;

    BindingReturnClickListener(BindingVehicleFragment fragment){
        
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View v) {
        
        Intent intent = new Intent();
        intent.putExtra("loginName", fragment.bindingActivity.getLoginName());
        intent.putExtra("passWord", fragment.bindingActivity.getPassword());
        // -1 is Activity.RESULT_OK, and setResult has to run before finish for the caller to
        // receive it.
        fragment.getActivity().setResult(-1, intent);
        fragment.getActivity().finish();
        
    }
    
}
