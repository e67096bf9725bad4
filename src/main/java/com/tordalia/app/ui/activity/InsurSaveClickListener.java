/*
 * Click handler that hands saving of the insurance edit to the editor's submitInsurEdit method.
 */
package com.tordalia.app.ui.activity;

import android.view.View;

class InsurSaveClickListener implements View.OnClickListener {
    
    final MyVehicleInsurEdit editor;
    
    InsurSaveClickListener(MyVehicleInsurEdit editor) {
        this.editor=editor;
    }

    @Override
    public void onClick(View v) {
        editor.submitInsurEdit();
    }
}
