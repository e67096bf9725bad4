/*
 * Option-picker callback for one add-on that shows the chosen code and amount, resets the add-on
 * subtotal from the activity's formatter, and then recalculates the total.
 */
package com.tordalia.app.ui.activity;

import com.tordalia.app.ui.dialog.OptionItem;
import com.tordalia.app.ui.dialog.OptionSelectListener;

class RenewalFeeCallback implements OptionSelectListener {

	RenewalCalculationActivity activity;

	RenewalFeeCallback(RenewalCalculationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onOptionSelected(OptionItem item) {
		activity.bodyScratchLabel.setText(item.code);
		activity.bodyScratchAmountView.setText(item.name);
		activity.additionNonCompAmountView
				.setText(String.valueOf(activity.formatAdditionTotal()));
		activity.recalculateTotal();
	}
}
