/*
 * Query button handler that posts the public state with true and the current text of the input
 * field.
 */
package com.tordalia.app.ui.activity;

import android.view.View;

class CarFormeMapQueryClickListener implements View.OnClickListener {
	final CarFormeMapActivity activity;
	
	CarFormeMapQueryClickListener(CarFormeMapActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.postPublicState(true, activity.inputEdit.getInputText().toString());
	}
	
}
