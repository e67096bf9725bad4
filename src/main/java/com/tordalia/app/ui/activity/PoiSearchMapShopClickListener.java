/*
 * Opens the shop detail screen for one POI, passing its poiId, vendor flag and icon URL.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.view.View;

import com.tordalia.app.ui.base.PoiData;

class PoiSearchMapShopClickListener implements View.OnClickListener {
	final PoiSearchMapActivity activity;
	private final PoiData poiData;

	PoiSearchMapShopClickListener(PoiSearchMapActivity aThis, PoiData poiData) {
		this.activity=aThis;
		this.poiData = poiData;
	}

	@Override
	public void onClick(View v) {
        Intent intent = new Intent(activity, ShopDetialActivity.class);
        // These three extras are all the detail screen gets about the POI.
        intent.putExtra("poiId", poiData.poiId);
        intent.putExtra("isVendor", poiData.isVendor);
        intent.putExtra("iconUrl", poiData.iconUrl);
        activity.startActivity(intent);
	}
}
