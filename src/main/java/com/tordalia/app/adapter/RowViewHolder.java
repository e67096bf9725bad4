/*
 * Holds the icon and the six text views of one CarInfoListAdapter row, with a reference back to
 * that adapter.
 */
package com.tordalia.app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

//每一行相关的对象，及其赋值
class RowViewHolder {

	final CarInfoListAdapter owner;
	
	RowViewHolder(CarInfoListAdapter owner) {
		this.owner=owner;
	}
	
	ImageView iconView;
	TextView titleView;
	
	TextView subtitleView;
	TextView statusView;
	TextView footerView;
	
	TextView timeView;
	TextView extraView;
}
