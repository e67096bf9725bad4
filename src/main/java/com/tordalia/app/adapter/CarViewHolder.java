/*
 * Caches the name, price value and price label views of one car row.
 */
package com.tordalia.app.adapter;

import android.widget.TextView;

class CarViewHolder {
	final CarAdapter adapter;
	TextView titleView;
	TextView valueView;
	TextView labelView;

	CarViewHolder(CarAdapter adapter) {
		this.adapter = adapter;
	}
}
