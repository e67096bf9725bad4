/*
 * Starts a category search from the tapped grid cell of the POI map.
 */
package com.tordalia.app.ui.activity;

import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.tordalia.app.bean.POIGridViewBean;

class PoiSearchMapGridItemClickListener implements AdapterView.OnItemClickListener {
	final PoiSearchMapActivity activity;

	PoiSearchMapGridItemClickListener(PoiSearchMapActivity aThis) {
		activity=aThis;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The grid adapter must hold PoiGridData. The cell's name becomes typeName, and its
		// categoryId is both stored as pendingText and used to open the list.
		POIGridViewBean.PoiGridData pdata = (POIGridViewBean.PoiGridData) ((Adapter) parent.getAdapter()).getItem(position);
		activity.typeName = pdata.name;
		activity.pendingText = pdata.categoryId;
		activity.openPoiList(pdata.categoryId);
	}
}
