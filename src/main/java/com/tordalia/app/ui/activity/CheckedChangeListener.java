/*
 * Switches the unit suffix between "T" when checked and VehicleServiceUtils.prefixL when
 * unchecked, and writes the same value to both the activity's userToken and the label.
 */
package com.tordalia.app.ui.activity;

import android.widget.CompoundButton;
import android.widget.TextView;

import com.tordalia.app.info.VehicleServiceUtils;

class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    final SellCarActivity activity;

    private final TextView label;

    CheckedChangeListener(SellCarActivity sellCarActivity, TextView tv) {
        activity = sellCarActivity;
        label = tv;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The label only mirrors the token, so switching does not rewrite any text already placed
        // in displacementText.
        if (isChecked) {
            // ConfirmInputClickListener appends this token to the displacement input.
            activity.userToken = "T";
            label.setText("T");
        } else {
            activity.userToken = VehicleServiceUtils.prefixL;
            label.setText(VehicleServiceUtils.prefixL);
        }
    }
}
