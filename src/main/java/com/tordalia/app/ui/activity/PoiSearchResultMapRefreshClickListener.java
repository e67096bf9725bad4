/*
 * Moves the result map to the user's current location when the attached view is clicked.
 */
package com.tordalia.app.ui.activity;

import android.view.View;

class PoiSearchResultMapRefreshClickListener implements View.OnClickListener {
	final PoiSearchResultMapActivity activity;

	PoiSearchResultMapRefreshClickListener(PoiSearchResultMapActivity aThis) {
		activity=aThis;
	}

	@Override
	public void onClick(View v) {
		activity.moveToCurrentLocation();
	}
}
