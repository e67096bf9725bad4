/*
 * On back in the dialog, flips the map fragment's public toggle and dismisses the dialog,
 * consuming the key; other keys pass through.
 */
package com.tordalia.app.ui.fragment;

import android.content.DialogInterface;
import android.view.KeyEvent;

class MyCarMapBackKeyListener implements DialogInterface.OnKeyListener {
	
	private final MyCarMapFragment myCarMapFragment;

	MyCarMapBackKeyListener(MyCarMapFragment myCarMapFragment) {
		this.myCarMapFragment = myCarMapFragment;		
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The toggle is flipped before dismissing, so its listener runs while the dialog is
			// still shown.
			myCarMapFragment.publicToggle.setChecked(!myCarMapFragment.publicToggle.isChecked());
			dialog.dismiss();
			return true;
		}
		return false;
	}	
}
