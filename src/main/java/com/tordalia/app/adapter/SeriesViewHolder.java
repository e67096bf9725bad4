/*
 * Caches the image, name and description views of one series row.
 */
package com.tordalia.app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class SeriesViewHolder {
	final SeriesAdapter adapter;
	ImageView imageView;
	TextView nameView;
	TextView descView;

	SeriesViewHolder(SeriesAdapter adapter) {
		this.adapter = adapter;
	}
}
