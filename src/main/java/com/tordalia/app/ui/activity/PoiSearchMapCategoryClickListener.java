/*
 * Closes the map and reopens the POI list for the category of the results shown.
 */
package com.tordalia.app.ui.activity;

import android.view.View;

class PoiSearchMapCategoryClickListener implements View.OnClickListener {
	final PoiSearchMapActivity activity;

	PoiSearchMapCategoryClickListener(PoiSearchMapActivity aThis) {
		activity=aThis;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		// The category comes from the first POI, so poiList must not be empty; get(0) throws on an
		// empty list.
		activity.openPoiList(activity.poiList.get(0).category);
	}
}
