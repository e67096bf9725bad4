/*
 * Holds one company row's icon and name views, stored in the row's tag by InsureCorpAdapter.
 */
package com.tordalia.app.ui.activity.box;

import android.widget.ImageView;
import android.widget.TextView;

class InsureCorpViewHolder {

	final OnlineInsureActivity activity;

	InsureCorpViewHolder(OnlineInsureActivity activity) {
		this.activity = activity;
	}

	public ImageView icon;
	public TextView  name;
}
