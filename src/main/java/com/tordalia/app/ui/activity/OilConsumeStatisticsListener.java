/*
 * Opens the statistics chart screen and passes the existsContract flag, so the chart screen sees
 * the same value as this activity.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.view.View;

class OilConsumeStatisticsListener implements View.OnClickListener {
	final OilConsumeActivity activity;

	OilConsumeStatisticsListener(OilConsumeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, StatisticsChartActivity.class);
		intent.putExtra("existsContract", activity.existsContract);
		activity.startActivity(intent);
	}
}
