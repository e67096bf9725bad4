/*
 * Checkbox handler for a third add-on option. Each change of state refreshes the add-on subtotal
 * and then the total, provided insurance details were queried first.
 */
package com.tordalia.app.ui.activity;

import static com.tordalia.app.ui.activity.RenewalCalculationActivity.isBlank;

import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.Toast;

import com.tordalia.app.R;

class RenewalOptionCheckListenerC implements OnCheckedChangeListener {
	RenewalCalculationActivity activity;

	RenewalOptionCheckListenerC(RenewalCalculationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// All three of plate number, vehicle model and vehicle code must be blank for the toast;
		// otherwise the amounts are recomputed.
		if (isBlank(activity.plateNumber) && isBlank(activity.vehicleModel)
				&& isBlank(activity.vehicleCode)) {
			Toast.makeText(activity, R.string.err_query_insurance_detail_first, Toast.LENGTH_SHORT).show();
		} else {
			activity.additionNonCompAmountView
					.setText(String.valueOf(activity.formatAdditionTotal()));
			activity.recalculateTotal();
		}
	}
}
