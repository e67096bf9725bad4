/*
 * Copies a string chosen from a string picker straight into the activity's displacement field,
 * without the baseUrl suffix that the input dialog adds.
 */
package com.tordalia.app.ui.activity;

import com.tordalia.app.ui.dialog.StringPickListener;

class CarAddTextSelectListener implements StringPickListener {
	
	final CarAddActivity activity;
	
	CarAddTextSelectListener(CarAddActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSelected(String selected) {
		activity.displacementEdit.setText(selected);
	}
	
}
