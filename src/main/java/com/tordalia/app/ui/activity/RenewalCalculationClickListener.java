/*
 * Shows the activity's company dialog when the attached view is clicked.
 */
package com.tordalia.app.ui.activity;

import android.view.View;

class RenewalCalculationClickListener implements View.OnClickListener {
	final RenewalCalculationActivity activity;

	RenewalCalculationClickListener(RenewalCalculationActivity aThis) {
		this.activity=aThis;
	}

	@Override
	public void onClick(View arg0) {
            activity.companyDialog.show();
	}
}
