/*
 * Caches the container and the two text views of one ChoiceListAdapter row, kept as the row view's
 * tag.
 */
package com.tordalia.app.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

//每一行相关的对象，及其赋值
class ChoiceViewHolder {
	
	final ChoiceListAdapter owner;
	
	ChoiceViewHolder(ChoiceListAdapter owner) {
		this.owner=owner;
	}
	
	LinearLayout container;
	TextView countView;
	TextView nameView;
}
