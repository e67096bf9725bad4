package com.tordalia.app.ui.activity;

import com.tordalia.app.ui.dialog.OptionItem;
import com.tordalia.app.ui.dialog.OptionSelectListener;

/**
 * Stores the chosen rate: the label goes to the text view, the code to rate1Value.
 */
class BuyCarCalcSecondSelectListener implements OptionSelectListener {
	
	final BuyCarCalculateActivity activity;
	
	BuyCarCalcSecondSelectListener(BuyCarCalculateActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onOptionSelected(OptionItem item) {
		activity.tvRate1.setText(item.name);
		activity.rate1Value = item.code;
	}
	
}
