/*
 * Caches the image, title, summary and author views of one information row.
 */
package com.tordalia.app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class InfoViewHolder {
	final InfoListAdapter adapter;
	ImageView imageView;
	TextView titleView;
	TextView summaryView;
	TextView authorView;

	InfoViewHolder(InfoListAdapter adapter) {
		this.adapter = adapter;
	}
}
