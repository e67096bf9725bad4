/*
 * On submit, opens the results screen if the query form is valid; otherwise it shows a short toast
 * that a field is missing.
 */
package com.tordalia.app.ui.activity;

import android.view.View;
import android.widget.Toast;

import com.tordalia.app.R;

class PeccQuerySubmitClickListener implements View.OnClickListener {
	final PeccQueryActivity activity;

	PeccQuerySubmitClickListener(PeccQueryActivity aThis) {
		this.activity=aThis;
	}

	@Override
	public void onClick(View v) {
		if (activity.isQueryValid()) {
			activity.openResults();
		} else {
			Toast.makeText(activity, R.string.query_field_missing, Toast.LENGTH_SHORT).show();
		}
	}
}
