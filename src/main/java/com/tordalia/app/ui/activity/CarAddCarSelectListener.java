/*
 * Reacts to any pick from a pick-item list by opening the activity's plate dialog; the chosen item
 * itself is not read.
 */
package com.tordalia.app.ui.activity;

import com.tordalia.app.ui.dialog.PickItem;
import com.tordalia.app.ui.dialog.PickItemListener;

class CarAddCarSelectListener implements PickItemListener {
	
	final CarAddActivity activity;
	
	CarAddCarSelectListener(CarAddActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemSelected(PickItem item) {
		activity.showPlateDialog();
	}
	
}
