/*
 * Opens PoiSearchResultMapActivity for one POI when its map button is clicked, passing that POI's
 * id, name, address, phone, type, description and coordinates as intent extras.
 */
package com.tordalia.app.adapter;

import android.content.Intent;
import android.view.View;

import com.tordalia.app.info.OrgItem;
import com.tordalia.app.ui.activity.PoiSearchResultMapActivity;

class PoiMapClickListener implements View.OnClickListener {
	final PoiResultAdapter adapter;
	/**
	 * The item captured when the row was bound. getView sets a new listener on every bind, so a
	 * recycled row opens the item it currently shows.
	 */
	private final OrgItem info;
	
	PoiMapClickListener(PoiResultAdapter adapter, OrgItem info) {
		this.adapter = adapter;
		this.info = info;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.activity, PoiSearchResultMapActivity.class);
		intent.putExtra("poi_id", info.id);
		intent.putExtra("poi_name", info.name);
		intent.putExtra("poi_address", info.address);
		intent.putExtra("poi_tele", info.phone);
		intent.putExtra("poi_type", info.type);
		intent.putExtra("poi_desc", info.desc);
		// The receiving activity must read these exact keys, including "longitudeString" and
		// "latitudeString".
		intent.putExtra("longitudeString", (info.longitude));
		intent.putExtra("latitudeString", (info.latitude));
		adapter.activity.startActivity(intent);
	}
}
