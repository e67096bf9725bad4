/*
 * Caches the four text views and the logo view of one PoiSearchAdapter row, stored as the row
 * view's tag.
 */
package com.tordalia.app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

//每一行相关的对象，及其赋值
class PoiViewHolder {

	final PoiSearchAdapter owner;
	
	PoiViewHolder(PoiSearchAdapter owner) {
		this.owner=owner;
	}
	
	TextView  nameView;
	TextView  addressView;
	TextView  distanceView;
	TextView  phoneView;
	ImageView logoView;
	
}
