/*
 * Caches the title and value views of one text row.
 */
package com.tordalia.app.adapter;

import android.widget.TextView;

class TextRowViewHolder {
	final MixedContentAdapter adapter;
	TextView titleView;
	TextView valueView;

	TextRowViewHolder(MixedContentAdapter adapter) {
		this.adapter = adapter;
	}
}
