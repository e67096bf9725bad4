/*
 * Base holder for thumbnail grid rows. ThumbnailGridAdapter fills these three views, and
 * subclasses add views specific to their rows.
 */
package com.tordalia.app.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ItemViewHolder {
	protected ItemViewHolder() {
	}

	public RelativeLayout rootView;
	public ImageView iconView;
	public TextView titleView;
}
