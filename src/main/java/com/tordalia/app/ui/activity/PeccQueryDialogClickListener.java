/*
 * Shows the activity's province picker when the attached view is clicked.
 */
package com.tordalia.app.ui.activity;

import android.view.View;

class PeccQueryDialogClickListener implements View.OnClickListener {
	final PeccQueryActivity activity;

	PeccQueryDialogClickListener(PeccQueryActivity aThis) {
		this.activity=aThis;
	}

	@Override
	public void onClick(View v) {
		activity.provincePicker.show();
	}
}
