/*
 * Click handler that makes a tap on any view act like pressing back in the activity.
 */
package com.tordalia.app.ui.base;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final BaseActivtiy activity;

	BackClickListener(BaseActivtiy act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
