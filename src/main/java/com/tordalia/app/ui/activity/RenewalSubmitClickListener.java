/*
 * Click handler that recalculates the total when at least one of plate number, vehicle model or
 * vehicle code is filled, and otherwise asks with a toast for a query first.
 */
package com.tordalia.app.ui.activity;

import static com.tordalia.app.ui.activity.RenewalCalculationActivity.isBlank;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.tordalia.app.R;

class RenewalSubmitClickListener implements OnClickListener {
	RenewalCalculationActivity activity;

	RenewalSubmitClickListener(RenewalCalculationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!isBlank(activity.plateNumber) || !isBlank(activity.vehicleModel)
				|| !isBlank(activity.vehicleCode)) {
			activity.recalculateTotal();
		} else {
			Toast.makeText(activity, R.string.err_query_insurance_detail_first, Toast.LENGTH_SHORT).show();
		}
	}
}
