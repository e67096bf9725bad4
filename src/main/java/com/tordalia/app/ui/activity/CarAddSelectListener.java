/*
 * Stores a transmission choice from a pick list: its label goes into the transmission field and
 * its value into transmissionId.
 */
package com.tordalia.app.ui.activity;

import com.tordalia.app.ui.dialog.PickItem;
import com.tordalia.app.ui.dialog.PickItemListener;

class CarAddSelectListener implements PickItemListener {
	
	final CarAddActivity activity;
	
	CarAddSelectListener(CarAddActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemSelected(PickItem item) {
		activity.transmissionEdit.setText(item.label);
		activity.transmissionId = item.value;
	}
	
}
