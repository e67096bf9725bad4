/*
 * Option-picker callback that writes the chosen item's code into the price field and stores its
 * name as the vehicle model, which the query click later checks.
 */
package com.tordalia.app.ui.activity;

import com.tordalia.app.ui.dialog.OptionItem;
import com.tordalia.app.ui.dialog.OptionSelectListener;

class RenewalAgencyCallback implements OptionSelectListener {
	RenewalCalculationActivity activity;

	RenewalAgencyCallback(RenewalCalculationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onOptionSelected(OptionItem item) {
		activity.priceEdit.setText(item.code);
		activity.vehicleModel = item.name;
	}
}
