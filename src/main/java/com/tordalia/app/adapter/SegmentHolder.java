/*
 * Holds a car-info row's title, subtitle, body and help button views, kept as that row's tag.
 */
package com.tordalia.app.adapter;

import android.widget.ImageButton;
import android.widget.TextView;

class SegmentHolder {
	TextView titleView;
	TextView subtitleView;
	TextView bodyView;
	ImageButton actionButton;

	final SegmentAdapter adapter;

	SegmentHolder(SegmentAdapter adapter) {
		this.adapter = adapter;
	}
}
