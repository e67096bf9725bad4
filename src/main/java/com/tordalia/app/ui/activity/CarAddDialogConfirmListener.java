/*
 * Confirm handler for the input dialog. It hides the keyboard and, if the typed text is not empty,
 * writes it to the displacement field with the activity's baseUrl suffix appended.
 */
package com.tordalia.app.ui.activity;

import android.view.View;

import com.tordalia.app.ui.dialog.CenterDialog;
import com.tordalia.app.ui.widget.MyEditText;
import com.tordalia.app.utils.StringUtils;

class CarAddDialogConfirmListener implements View.OnClickListener {
	
	final CarAddActivity activity;
	
	private final MyEditText editText;
	
	private final CenterDialog dialog;
	
	CarAddDialogConfirmListener(CarAddActivity activity, MyEditText editText, CenterDialog dialog) {
		this.activity = activity;
		this.editText = editText;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View arg0) {
		activity.hideKeyboard(editText);
		String line = editText.getInputText();
		// Empty input leaves the displacement field unchanged, but the dialog is still dismissed.
		// For example, "1.6" with suffix "T" becomes "1.6T".
		if (!StringUtils.isEmpty(line)) {
			activity.displacementEdit.setText(line + activity.baseUrl);
		}
		dialog.dismiss();
	}
	
}
