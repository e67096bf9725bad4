/*
 * Click handler that closes the map activity by calling finish directly, without going through
 * onBackPressed.
 */
package com.tordalia.app.ui.base;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
	final BaseAMapActivity activity;

	FinishClickListener(BaseAMapActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
