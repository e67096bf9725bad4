/*
 * Dialog key listener that consumes back key events so they do not reach the dialog; all other
 * keys pass through.
 */
package com.tordalia.app.ui.fragment;

import android.content.DialogInterface;
import android.view.KeyEvent;

class MyCarInfoBackKeyListener implements DialogInterface.OnKeyListener {
	
	private final MyCarInfoFragment myCarInfoFragment;

	MyCarInfoBackKeyListener(MyCarInfoFragment myCarInfoFragment) {
		this.myCarInfoFragment = myCarInfoFragment;
		
	}

	@Override
	public boolean onKey(DialogInterface seriviceTypeDialog, int event, KeyEvent keyEvent) {
		// The int parameter is the key code that OnKeyListener supplies.
		if (event == KeyEvent.KEYCODE_BACK) {

			return true;
		}
		return false;
	}
	
}
