/*
 * Handler for a list dialog of insurers. The clicked position indexes the loaded insurance data
 * list, and that entry's name and URL go as "title" and "url" extras to a web screen.
 */
package com.tordalia.app.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.tordalia.app.ui.activity.box.InsureWebActivity;

class RenewalInsuranceClickListener implements DialogInterface.OnClickListener {
	RenewalCalculationActivity activity;

	RenewalInsuranceClickListener(RenewalCalculationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		String insureURL = activity.insuranceBean.detail.dataList.get(which).insuranceUrl;
		Intent intent = new Intent(activity, InsureWebActivity.class);
		// SINGLE_TOP reuses the web screen instead of stacking a new one if it is already on top.
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.putExtra("title", activity.insuranceBean.detail.dataList.get(which).insuranceName);
		intent.putExtra("url", insureURL);
		activity.startActivity(intent);
	}
}
