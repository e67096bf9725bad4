/*
 * Click handler that validates the renewal form and starts a fresh calculation. Plate number and
 * vehicle code are read from their fields into the activity and checked, together with the stored
 * vehicle model. The first blank value stops with its own toast. Otherwise any option lists from
 * an earlier query are emptied and both totals blanked before the calculation request goes out.
 */
package com.tordalia.app.ui.activity;

import static com.tordalia.app.ui.activity.RenewalCalculationActivity.isBlank;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.tordalia.app.R;

class RenewalQueryClickListener implements OnClickListener {
	RenewalCalculationActivity activity;

	RenewalQueryClickListener(RenewalCalculationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.plateNumber = activity.companyEdit.getText().toString();
		if (isBlank(activity.plateNumber)) {
			Toast.makeText(activity, R.string.err_empty_plate_number, Toast.LENGTH_SHORT).show();
			// Each check returns early, so only one toast shows per click, in the order plate
			// number, vehicle model, vehicle code.
			return;
		}
		if (isBlank(activity.vehicleModel)) {
			Toast.makeText(activity, R.string.err_empty_vehicle_model, Toast.LENGTH_SHORT).show();
			return;
		}
		activity.vehicleCode = activity.remarkEdit.getText().toString();
		if (isBlank(activity.vehicleCode)) {
			Toast.makeText(activity, R.string.err_empty_vin, Toast.LENGTH_SHORT).show();
			return;
		}

		// Each list is cleared only if it has been created, so a first query before any list
		// exists does not fail.
		if (null != activity.thirdPartyItems) {
			activity.thirdPartyItems.clear();
		}

		if (null != activity.breakageItems) {
			activity.breakageItems.clear();
		}

		if (null != activity.bodyScratchItems) {
			activity.bodyScratchItems.clear();
		}

		if (null != activity.driverSeatItems) {
			activity.driverSeatItems.clear();
		}

		if (null != activity.passengerSeatItems) {
			activity.passengerSeatItems.clear();
		}

		// Both totals are blanked so figures for the previous vehicle do not stay on screen while
		// the new request runs.
		activity.totalAmountView.setText("");
		activity.grandTotalView.setText("");

		activity.requestCalculation(activity.vehicleCode, activity.plateNumber, activity.vehicleModel);
	}
}
