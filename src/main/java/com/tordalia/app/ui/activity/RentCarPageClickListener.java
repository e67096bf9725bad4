/*
 * Click handler that loads the rental car page at the activity's current page number without
 * changing it.
 */
package com.tordalia.app.ui.activity;

import android.view.View;
import android.view.View.OnClickListener;

class RentCarPageClickListener implements OnClickListener {
	RentCarActivity activity;

	RentCarPageClickListener(RentCarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.loadVehicles(activity.pageNo);
	}
}
