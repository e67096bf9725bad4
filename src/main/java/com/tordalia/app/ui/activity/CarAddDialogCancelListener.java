/*
 * Cancel handler for a centre dialog holding an edit text: hides the soft keyboard for that field,
 * then dismisses the dialog without reading what was typed.
 */
package com.tordalia.app.ui.activity;

import android.view.View;

import com.tordalia.app.ui.dialog.CenterDialog;
import com.tordalia.app.ui.widget.MyEditText;

class CarAddDialogCancelListener implements View.OnClickListener {
	
	final CarAddActivity activity;
	
	private final CenterDialog dialog;
	
	private final MyEditText editText;
	
	CarAddDialogCancelListener(CarAddActivity activity, MyEditText editText, CenterDialog dialog) {
		this.activity = activity;
		this.editText = editText;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View arg0) {
		activity.hideKeyboard(editText);
		dialog.dismiss();
	}
	
}
