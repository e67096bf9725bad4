/*
 * Requests the track for the whole day shown in the date view, but only after the activity's data
 * has loaded. Before that, a long toast is shown and nothing is requested.
 */
package com.tordalia.app.ui.activity;

import android.view.View;
import android.widget.Toast;

import com.tordalia.app.R;

class CarHistoryQueryClickListener implements View.OnClickListener {
	
	final CarHistoryListActivity activity;
	
	CarHistoryQueryClickListener(CarHistoryListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (!activity.dataLoaded) {
			Toast.makeText(activity, R.string.not_wait_data, Toast.LENGTH_LONG).show();
			return;
		}
		// query the whole selected day
		String date = activity.dateView.getText().toString();
		String startTime = date + " " + "00:00:00";
		String endTime = date + " " + "23:59:59";
		// A date text D gives the range D 00:00:00 to D 23:59:59. "oneseg" is passed where the
		// item click listener passes a segment's recUid.
		activity.requestSegTrackPress("oneseg", activity.car.objId, startTime, endTime);
	}
	
}
