/*
 * Forwards each list item click unchanged to the activity's onItemClicked, where each
 * AbstractPathLikeListActivity subclass handles it.
 */
package com.tordalia.app.ui.activity;

import android.view.View;
import android.widget.AdapterView;

class PathListItemClickListener implements AdapterView.OnItemClickListener {
	
	final AbstractPathLikeListActivity activity;
	
	PathListItemClickListener(AbstractPathLikeListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		activity.onItemClicked(arg0, arg1, arg2, arg3);
	}
	
}
