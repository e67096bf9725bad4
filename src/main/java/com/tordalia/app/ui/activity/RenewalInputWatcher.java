/*
 * Text watcher shared by two count fields that copies both fields into the activity on every
 * change. When both are filled, it prices the stop-loss add-on as rate × first count × second
 * count, then refreshes the add-on subtotal and recalculates the total only if the stop-loss box
 * is checked.
 */
package com.tordalia.app.ui.activity;

import static com.tordalia.app.ui.activity.RenewalCalculationActivity.isBlank;

import android.text.Editable;
import android.text.TextWatcher;

class RenewalInputWatcher implements TextWatcher {
	RenewalCalculationActivity activity;

	RenewalInputWatcher(RenewalCalculationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		activity.combustionCount = activity.combustionEdit.getText().toString();
		activity.stopLossCount = activity.stopLossEdit.getText().toString();

		// If either field is blank, the amount shows 0 and the subtotal and total are left as they
		// were.
		if (isBlank(activity.combustionCount) || isBlank(activity.stopLossCount)) {
			activity.stopLossAmountView.setText("0");
		} else {
			// For example, rate "1.5" with counts 2 and 3 gives 9.0 before formatting; text that
			// is not an integer makes parseInt throw.
			String stopLossPrice = activity.priceFormatter.format(Double
					.parseDouble(activity.stopLossRate)
					* Integer.parseInt(activity.combustionCount)
					* Integer.parseInt(activity.stopLossCount));
			activity.stopLossAmountView.setText(stopLossPrice);
			activity.additionNonCompAmountView.setText(String.valueOf(activity.formatAdditionTotal()));
			if (activity.checkBoxStopLoss.isChecked()) {
				activity.recalculateTotal();
			}
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
