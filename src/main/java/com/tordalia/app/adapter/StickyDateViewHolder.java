/*
 * Caches the icon, label and amount views of one StickyDateAdapter row, stored as the row view's
 * tag.
 */
package com.tordalia.app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

//每一行相关的对象，及其赋值
class StickyDateViewHolder {

	final StickyDateAdapter owner;
	
	StickyDateViewHolder(StickyDateAdapter owner) {
		this.owner=owner;
	}
	
	ImageView iconView;
	TextView dateView;
	TextView amountView;
	
}
