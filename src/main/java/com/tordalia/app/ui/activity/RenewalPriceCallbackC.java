/*
 * Option-picker callback for the passenger seat option. It shows the chosen code and amount,
 * prices the non-comp amount from the static passenger seat rate, and recalculates the total.
 */
package com.tordalia.app.ui.activity;

import static com.tordalia.app.ui.activity.RenewalCalculationActivity.passengerSeatRate;

import com.tordalia.app.ui.dialog.OptionItem;
import com.tordalia.app.ui.dialog.OptionSelectListener;

class RenewalPriceCallbackC implements OptionSelectListener {
	RenewalCalculationActivity activity;

	RenewalPriceCallbackC(RenewalCalculationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onOptionSelected(OptionItem item) {
		activity.passengerSeatLabel.setText(item.code);
		activity.passengerSeatAmountView.setText(item.name);

		// For example, rate "0.1" with amount 20000 gives 2000.0 before formatting; a non-integer
		// name makes parseInt throw.
		String passengerSeatPrice = activity.priceFormatter.format(Double
				.parseDouble(passengerSeatRate) * Integer.parseInt(item.name.toString()));

		activity.passengerSeatNonCompAmountView.setText(passengerSeatPrice);

		activity.recalculateTotal();
	}
}
