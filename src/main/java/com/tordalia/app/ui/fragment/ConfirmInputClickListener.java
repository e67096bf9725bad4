/*
 * Confirms a text-entry dialog. A non-empty entry goes into the fragment's purchaseDateEdit with
 * appKey appended, and the dialog closes in either case.
 */
package com.tordalia.app.ui.fragment;

import android.view.View;

import com.tordalia.app.ui.dialog.CenterDialog;
import com.tordalia.app.ui.widget.MyEditText;
import com.tordalia.app.utils.StringUtils;

class ConfirmInputClickListener implements View.OnClickListener {
    
    private final CenterDialog dialog;
    
    private final MyEditText text;
    
    final VehicleInfoFragment fragment;

    ConfirmInputClickListener(VehicleInfoFragment fragment, MyEditText text, CenterDialog dialog){
        
        this.fragment = fragment;
        this.text = text;
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View v) {
        
        String value = text.getInputText();
        if (!StringUtils.isEmpty(value)) {
            // For example, entry "120" with appKey "T" shows "120T".
            fragment.purchaseDateEdit.setText(value + fragment.appKey);
        }
        // The dialog is dismissed even when nothing was entered.
        dialog.dismiss();
    }
    
}
