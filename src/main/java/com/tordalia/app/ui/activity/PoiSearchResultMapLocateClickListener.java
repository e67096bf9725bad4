/*
 * Offers the navigation choice for the result's position, converting the stored latitude and
 * longitude with Double.valueOf.
 */
package com.tordalia.app.ui.activity;

import android.view.View;

class PoiSearchResultMapLocateClickListener implements View.OnClickListener {
	final PoiSearchResultMapActivity activity;

	PoiSearchResultMapLocateClickListener(PoiSearchResultMapActivity aThis) {
		activity=aThis;
	}

	@Override
	public void onClick(View v) {
            activity.showNavigationChoice(Double.valueOf(activity.latitude), Double.valueOf(activity.longitude));
	}
}
