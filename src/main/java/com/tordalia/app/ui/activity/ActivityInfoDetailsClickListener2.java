/*
 * Hides the activity's bottom layout and then asks the activity to create an image file when the
 * attached view is tapped.
 */
package com.tordalia.app.ui.activity;

import android.view.View;

class ActivityInfoDetailsClickListener2 implements View.OnClickListener {
	final ActivityInfoDetailsActivity activity;

	ActivityInfoDetailsClickListener2(ActivityInfoDetailsActivity aThis) {
		this.activity=aThis;
	}

	@Override
	public void onClick(View v) {
		// INVISIBLE hides the layout but keeps its space, unlike GONE. It runs before
		// createImageFile, so the layout is already hidden when that call starts.
		activity.bottomLayout.setVisibility(View.INVISIBLE);

		activity.createImageFile();
	}
}
