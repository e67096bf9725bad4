/*
 * Caches the icon and name views of one brand row, so recycled rows skip lookups.
 */
package com.tordalia.app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class LetterItemHolder {

	public ImageView icon;
	
	public TextView name;

	final LetterIndexAdapter adapter;

	LetterItemHolder(LetterIndexAdapter adapter) {
		this.adapter = adapter;
	}
}
