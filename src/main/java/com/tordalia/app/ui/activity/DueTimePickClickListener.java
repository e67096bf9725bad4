/*
 * Opens the insurance editor's due-time picker, passing a DueTimeCallback that writes the chosen
 * date back into that editor.
 */
package com.tordalia.app.ui.activity;

import android.view.View;

class DueTimePickClickListener implements View.OnClickListener {
    final MyVehicleInsurEdit editor;

    DueTimePickClickListener(MyVehicleInsurEdit editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {
        editor.dueTimePicker.showDialog(new DueTimeCallback(this));
    }

}
