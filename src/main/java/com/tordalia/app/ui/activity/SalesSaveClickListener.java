/*
 * Click handler that hands saving of the sales edit to the editor's submitSalesEdit method.
 */
package com.tordalia.app.ui.activity;

import android.view.View;

class SalesSaveClickListener implements View.OnClickListener {

    final MyVehicleSalesEdit editor;

    SalesSaveClickListener(MyVehicleSalesEdit editor) {
        this.editor = editor;
    }
    
    @Override
    public void onClick(View v) {
        editor.submitSalesEdit();
    }

}
