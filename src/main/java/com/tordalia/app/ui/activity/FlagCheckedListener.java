/*
 * Keeps the editor's shared displacementUnit in step with a checkbox: checked selects "T",
 * unchecked VehicleServiceUtils.prefixL, and the chosen unit is shown in valueView.
 */
package com.tordalia.app.ui.activity;

import android.widget.CompoundButton;
import android.widget.TextView;

import com.tordalia.app.info.VehicleServiceUtils;

class FlagCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final MyVehcileBasicEdit editor;

	private final TextView valueView;

	FlagCheckedListener(MyVehcileBasicEdit editor, TextView valueView) {
		this.editor = editor;
		this.valueView = valueView;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			// Later confirm clicks append this unit to the displacement label.
			editor.displacementUnit = "T";
			valueView.setText(editor.displacementUnit);
		} else {
			editor.displacementUnit = VehicleServiceUtils.prefixL;
			valueView.setText(editor.displacementUnit);
		}
	}
}
