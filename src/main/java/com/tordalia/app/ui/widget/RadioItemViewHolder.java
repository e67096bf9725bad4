/*
 * Cached icon and label views for one recycled radio cell.
 */
package com.tordalia.app.ui.widget;

import android.widget.ImageView;
import android.widget.TextView;

class RadioItemViewHolder {
	public ImageView icon;
	public TextView label;
}
