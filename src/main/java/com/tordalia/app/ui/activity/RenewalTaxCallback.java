/*
 * Option-picker callback for the breakage option. It shows the chosen code and amount, refreshes
 * the add-on subtotal, and then recalculates the total.
 */
package com.tordalia.app.ui.activity;

import com.tordalia.app.ui.dialog.OptionItem;
import com.tordalia.app.ui.dialog.OptionSelectListener;

class RenewalTaxCallback implements OptionSelectListener {

	RenewalCalculationActivity activity;

	RenewalTaxCallback(RenewalCalculationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onOptionSelected(OptionItem item) {
		activity.breakageLabel.setText(item.code);
		activity.breakageAmountView.setText(item.name);
		activity.additionNonCompAmountView
				.setText(String.valueOf(activity.formatAdditionTotal()));
		activity.recalculateTotal();
	}
}
