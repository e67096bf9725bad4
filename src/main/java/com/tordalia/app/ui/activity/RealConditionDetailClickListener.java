/*
 * Opens RealConditionDetailActivity with no extras, so the detail screen has to get its data
 * elsewhere.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.view.View;

class RealConditionDetailClickListener implements View.OnClickListener {
	final RealConditionAcitivity activity;

	RealConditionDetailClickListener(RealConditionAcitivity aThis) {
		this.activity=aThis;
	}

	@Override
	public void onClick(View v) {
        Intent intent = new Intent(activity, RealConditionDetailActivity.class);
        activity.startActivity(intent);
	}
}
