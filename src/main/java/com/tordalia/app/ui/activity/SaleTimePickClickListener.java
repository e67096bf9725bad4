/*
 * Opens the sales editor's date picker with a SaleTimeCallback that validates and stores the
 * chosen sale date.
 */
package com.tordalia.app.ui.activity;

import android.view.View;

class SaleTimePickClickListener implements View.OnClickListener {

    final MyVehicleSalesEdit editor;

    SaleTimePickClickListener(MyVehicleSalesEdit editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {
        editor.datePicker.showDialog(new SaleTimeCallback(this));
    }

}
