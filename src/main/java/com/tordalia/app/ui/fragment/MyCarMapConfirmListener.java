/*
 * Confirm-dialog handler. It flips the public toggle when built with checked true and the
 * invisible toggle otherwise, then dismisses the dialog.
 */
package com.tordalia.app.ui.fragment;

import android.view.View;

import com.tordalia.oxygen.widget.ConfirmDialog;

class MyCarMapConfirmListener implements View.OnClickListener {
	
	private final MyCarMapFragment myCarMapFragment;
	private final boolean checked;
	private final ConfirmDialog dialog;

	MyCarMapConfirmListener(MyCarMapFragment myCarMapFragment, boolean checked, ConfirmDialog dialog) {
		this.myCarMapFragment = myCarMapFragment;
		this.checked = checked;
		this.dialog = dialog;
		
	}

	@Override
	public void onClick(View v) {
		if (checked) {
			myCarMapFragment.publicToggle.setChecked(!myCarMapFragment.publicToggle.isChecked());
		} else {
			// A false flag still changes a toggle here, unlike the info screen's confirm handler.
			myCarMapFragment.invisibleToggle.setChecked(!myCarMapFragment.invisibleToggle.isChecked());
		}
		dialog.dismiss();
	}
}
