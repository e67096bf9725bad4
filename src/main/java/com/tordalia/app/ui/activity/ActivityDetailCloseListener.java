/*
 * Click handler for the detail screen that first hides its bottom layout and then asks the screen
 * to create an image file.
 */
package com.tordalia.app.ui.activity;

import android.view.View;
import android.view.View.OnClickListener;

class ActivityDetailCloseListener implements OnClickListener {
	ActivityInfoDetailsActivity activity;

	ActivityDetailCloseListener(ActivityInfoDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.bottomLayout.setVisibility(View.INVISIBLE);
		activity.createImageFile();
	}
}
