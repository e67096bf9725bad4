/*
 * Caches the four views of one inflated brand news row so that recycled rows skip findViewById
 * lookups.
 */
package com.tordalia.app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class BrandNewsViewHolder {
	final BrandNewsAdapter adapter;
	ImageView imageView;
	TextView titleView;
	TextView timeView;
	TextView sourceView;

	BrandNewsViewHolder(BrandNewsAdapter adapter) {
		this.adapter = adapter;
	}
}
