/*
 * Holds one repair row's icon and name views, kept in the row's tag.
 */
package com.tordalia.app.ui.activity.box;

import android.widget.ImageView;
import android.widget.TextView;

class RepairViewHolder {

	final RepairActivity activity;

	RepairViewHolder(RepairActivity activity) {
		this.activity = activity;
	}

	public ImageView icon;
	public TextView  name;
}
