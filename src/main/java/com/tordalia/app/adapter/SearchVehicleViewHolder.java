/*
 * Caches the name, status indicator, status caption, colour and picture views of one search result
 * row.
 */
package com.tordalia.app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class SearchVehicleViewHolder {
	final SearchVehicleAdapter adapter;
	TextView nameView;
	TextView statusView;
	TextView statusTextView;
	TextView colorView;
	ImageView imageView;

	SearchVehicleViewHolder(SearchVehicleAdapter adapter) {
		this.adapter = adapter;
	}
}
