/*
 * Caches the label, icon and red badge views of one SystemManageAdapter menu row.
 */
package com.tordalia.app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class MenuViewHolder {
	final SystemManageAdapter adapter;
	TextView titleView;
	ImageView iconView;
	TextView badgeView;

	MenuViewHolder(SystemManageAdapter adapter) {
		this.adapter = adapter;
	}
}
