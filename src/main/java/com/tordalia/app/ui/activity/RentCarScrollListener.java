/*
 * Scroll listener for endless loading. When the last row is visible, a load is permitted and
 * further pages remain, it blocks further loads and requests the next page, or the same page again
 * if the last load failed.
 */
package com.tordalia.app.ui.activity;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

class RentCarScrollListener implements OnScrollListener {
	RentCarActivity activity;

	RentCarScrollListener(RentCarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		int lastItem = firstVisibleItem + visibleItemCount;
		// Here loading means a new load may start; clearing it stops repeated scroll events from
		// firing duplicate requests.
		if ((lastItem == totalItemCount) && (activity.pageNo < activity.pages - 1) && activity.loading) {
			activity.loading = false;
			if (!activity.loadFailed)
				activity.pageNo++;
			activity.loadVehicles(activity.pageNo);
		}
	}
}
