/*
 * Retry button handler that calls the list activity's loadData again with its current page state.
 */
package com.tordalia.app.ui.activity;

import android.view.View;

class OnlineListRetryListener implements View.OnClickListener {
	final OnlineAbstractPathLikeListActivity activity;

	OnlineListRetryListener(OnlineAbstractPathLikeListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.loadData();
	}
}
