/*
 * Handles a term option chosen in a dialog: the option's name is shown in the activity's term text
 * view and its code is stored in termValue.
 */
package com.tordalia.app.ui.activity;

import com.tordalia.app.ui.dialog.OptionItem;
import com.tordalia.app.ui.dialog.OptionSelectListener;

class BuyCarCalcSelectListener implements OptionSelectListener {
	
	final BuyCarCalculateActivity activity;
	
	BuyCarCalcSelectListener(BuyCarCalculateActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onOptionSelected(OptionItem item) {
		activity.tvTerm.setText(item.name);
		activity.termValue = item.code;
	}
	
}
