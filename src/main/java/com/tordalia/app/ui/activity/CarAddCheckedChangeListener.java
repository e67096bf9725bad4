/*
 * Switches a suffix between the literal "T" and VehicleServiceUtils.prefixL as a compound button
 * changes, writing the same value to the activity's baseUrl field and to the given label.
 */
package com.tordalia.app.ui.activity;

import android.widget.CompoundButton;
import android.widget.TextView;

import com.tordalia.app.info.VehicleServiceUtils;

class CarAddCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
	
	final CarAddActivity activity;
	
	private final TextView checkedText;
	
	CarAddCheckedChangeListener(CarAddActivity activity, TextView checkedText) {
		this.activity = activity;
		this.checkedText = checkedText;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton v, boolean isChecked) {
		if (isChecked) {
			// After each change, baseUrl and the label hold the same value.
			// CarAddDialogConfirmListener appends baseUrl to the displacement text entered in its
			// dialog.
			activity.baseUrl = "T";
			checkedText.setText("T");
		} else {
			activity.baseUrl = VehicleServiceUtils.prefixL;
			checkedText.setText(VehicleServiceUtils.prefixL);
		}
	}
	
}
