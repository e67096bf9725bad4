/*
 * Loads the next page of the pick-me-up list when the user scrolls to the end, at most one request
 * at a time.
 */
package com.tordalia.app.ui.activity;

import android.widget.AbsListView;

class PickedMeScrollListener implements AbsListView.OnScrollListener {
	final PickedMeActivity activity;

	PickedMeScrollListener(PickedMeActivity pickedMeActivity) {
		this.activity=pickedMeActivity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// The last item is visible when first plus visible equals total. For example, with 20
		// items, first visible 12 and 8 visible, 12 + 8 = 20, so the end is reached.
		if (totalItemCount == firstVisibleItem + visibleItemCount) {
			if (!activity.firstLoad && activity.loadFinished) {
				if (activity.currentPage < activity.totalPages - 1) {
					// Pages are counted from zero: with totalPages 3, pages 0 and 1 can still move
					// on, and page 2 is the last. loadFinished is cleared before the request, so
					// the scroll events that keep arriving do not send it again.
					activity.loadFinished = false;
					activity.currentPage++;
					activity.requestSearch();
				}
			}
		}
	}
}
