/*
 * Drives paging for the online list: when the user scrolls to the bottom, the next page is
 * requested.
 */
package com.tordalia.app.ui.activity;

import android.widget.AbsListView;

class OnlineListScrollListener implements AbsListView.OnScrollListener {
	final OnlineAbstractPathLikeListActivity activity;

	OnlineListScrollListener(OnlineAbstractPathLikeListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, final int firstVisibleItem,
			final int visibleItemCount, final int totalItemCount) {

		// Load the next page once the last item is visible.
		if (totalItemCount == firstVisibleItem + visibleItemCount
				&& activity.pageNo < activity.pages - 1 && activity.finished) {
			// Clearing finished first stops later scroll events from requesting again until it is
			// set back. With pages 3, loads happen for pageNo 0 to 1 and 1 to 2, then stop.
			activity.finished = false;
			activity.pageNo++;
			activity.loadData();
		}

	}
}
