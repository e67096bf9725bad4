/*
 * Opens the fault history list from the vehicle exam screen, but only once the activity has a
 * vehicle id.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.tordalia.app.R;

class VehicleExamFaultClickListener implements View.OnClickListener {

    final VehicleExamEventActivity activity;

    VehicleExamFaultClickListener(VehicleExamEventActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    	// TextUtils.isEmpty treats both null and "" as missing; in either case a long toast is
    	// shown and nothing opens.
    	if (TextUtils.isEmpty(activity.vehicleObjId)) {
	        Toast.makeText(activity, R.string.vehicle_id_empty, Toast.LENGTH_LONG).show();
	        return;
	    }
	    activity.startActivity(new Intent(activity, FaultHistoryListActivity.class));
    }
}
