/*
 * Option-picker callback for the driver seat option. It shows the chosen code and amount, prices
 * the non-comp amount from the static driver seat rate, and recalculates the total.
 */
package com.tordalia.app.ui.activity;

import static com.tordalia.app.ui.activity.RenewalCalculationActivity.driverSeatRate;

import com.tordalia.app.ui.dialog.OptionItem;
import com.tordalia.app.ui.dialog.OptionSelectListener;

class RenewalPriceCallbackB implements OptionSelectListener {
	RenewalCalculationActivity activity;

	RenewalPriceCallbackB(RenewalCalculationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onOptionSelected(OptionItem item) {
		activity.driverSeatLabel.setText(item.code);
		activity.driverSeatAmountView.setText(item.name);

		// For example, rate "0.2" with amount 10000 gives 2000.0 before formatting; a non-integer
		// name throws here.
		String driverSeatPrice = activity.priceFormatter.format(Double
				.parseDouble(driverSeatRate) * Integer.parseInt(item.name.toString()));

		activity.driverSeatNonCompAmountView.setText(driverSeatPrice);

		activity.recalculateTotal();
	}
}
