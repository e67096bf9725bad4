/*
 * Confirm-dialog button handler. When built with checked true, it flips the public toggle back
 * before dismissing the dialog; otherwise it only dismisses.
 */
package com.tordalia.app.ui.fragment;

import android.view.View;

import com.tordalia.oxygen.widget.ConfirmDialog;

class MyCarInfoConfirmListener implements View.OnClickListener {
	
	private final MyCarInfoFragment myCarInfoFragment;
	private final boolean checked;
	private final ConfirmDialog dialog;

	MyCarInfoConfirmListener(MyCarInfoFragment myCarInfoFragment, boolean checked, ConfirmDialog dialog) {
		this.myCarInfoFragment = myCarInfoFragment;
		this.checked = checked;
		this.dialog = dialog;
		
	}

	@Override
	public void onClick(View v) {
		if (checked) {
			// setChecked fires the toggle's checked-change listener, if one is set, because the
			// state really changes.
			myCarInfoFragment.publicToggle.setChecked(!myCarInfoFragment.publicToggle.isChecked());
		}
		dialog.dismiss();
	}	
}
