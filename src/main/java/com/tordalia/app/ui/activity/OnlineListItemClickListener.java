/*
 * Passes each list item click, with all four arguments unchanged, to the online list activity's
 * own onItemClick method.
 */
package com.tordalia.app.ui.activity;

import android.view.View;
import android.widget.AdapterView;

class OnlineListItemClickListener implements AdapterView.OnItemClickListener {
	final OnlineAbstractPathLikeListActivity activity;

	OnlineListItemClickListener(OnlineAbstractPathLikeListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		activity.onItemClick(adapterView, view, position, id);
	}
}
