/*
 * Calls the activity's requestCleanPickMeUp when the attached view is clicked.
 */
package com.tordalia.app.ui.activity;

import android.view.View;

class PickedMeClickListener implements View.OnClickListener {
	final PickedMeActivity activity;

	PickedMeClickListener(PickedMeActivity aThis) {
		this.activity=aThis;
	}

	@Override
	public void onClick(View v) {
            activity.requestCleanPickMeUp();
	}
}
