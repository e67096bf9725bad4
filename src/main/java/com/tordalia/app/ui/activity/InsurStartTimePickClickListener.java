/*
 * Opens the insurance editor's start-time picker with a StartTimeCallback that writes the chosen
 * date back into that editor.
 */
package com.tordalia.app.ui.activity;

import android.view.View;

class InsurStartTimePickClickListener implements View.OnClickListener {

    final MyVehicleInsurEdit editor;
    
    InsurStartTimePickClickListener(MyVehicleInsurEdit editor) {
        this.editor=editor;
    }

    @Override
    public void onClick(View v) {
        editor.startTimePicker.showDialog(new StartTimeCallback(this));
    }

}
