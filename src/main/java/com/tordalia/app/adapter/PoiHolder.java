/*
 * Holds the child views of one POI result row, found once when PoiResultAdapter inflates the row
 * and reused when it is recycled.
 */
package com.tordalia.app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class PoiHolder {
	final PoiResultAdapter adapter;

	PoiHolder(PoiResultAdapter adapter) {
		this.adapter = adapter;
	}

	TextView indexView;
	TextView nameView;
	TextView typeView;
	TextView phoneView;
	TextView addressView;
	TextView descView;
	TextView navigateButton;
	TextView callButton;
	ImageView photo;
	ImageView badge;
}
