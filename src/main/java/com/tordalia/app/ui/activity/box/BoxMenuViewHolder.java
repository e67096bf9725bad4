/*
 * Keeps one menu row's icon and title views so StoreMenuAdapter can refill recycled rows without
 * lookups.
 */
package com.tordalia.app.ui.activity.box;

import android.widget.ImageView;
import android.widget.TextView;

class BoxMenuViewHolder {
	
	final StoreMenuAdapter adapter;
	
	BoxMenuViewHolder(StoreMenuAdapter adapter) {
		this.adapter = adapter;
	}

	public ImageView icon;
	public TextView title;
}
