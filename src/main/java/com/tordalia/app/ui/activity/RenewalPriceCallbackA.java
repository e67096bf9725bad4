/*
 * Option-picker callback for third-party cover. It shows the chosen code and amount, prices the
 * non-comp amount from the static third-party rate, then recalculates the total.
 */
package com.tordalia.app.ui.activity;

import static com.tordalia.app.ui.activity.RenewalCalculationActivity.thirdPartyRate;

import com.tordalia.app.ui.dialog.OptionItem;
import com.tordalia.app.ui.dialog.OptionSelectListener;

class RenewalPriceCallbackA implements OptionSelectListener {
	RenewalCalculationActivity activity;

	RenewalPriceCallbackA(RenewalCalculationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onOptionSelected(OptionItem item) {
		activity.thirdPartyLabel.setText(item.code);
		activity.thirdPartyAmountView.setText(item.name);
		// For example, rate "0.15" with amount 50000 gives 7500.0 before formatting; a name that
		// is not an integer makes parseInt throw.
		String thirdpartynoncomp = activity.priceFormatter
				.format(Double.parseDouble(thirdPartyRate)
						* Integer.parseInt(item.name.toString()));
		activity.thirdPartyNonCompAmountView.setText(thirdpartynoncomp);
		activity.recalculateTotal();
	}
}
