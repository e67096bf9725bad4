/*
 * Endless-scroll listener for used cars. With the last row visible, canLoad set and pages
 * remaining, it blocks further loads and fetches the next page, or the same page after a failure.
 * With pageCount 3, loads run from page 0 and page 1 only.
 */
package com.tordalia.app.ui.activity;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

class SecondHandCarScrollListener implements OnScrollListener {
	SecondHandCarActivity activity;

	SecondHandCarScrollListener(SecondHandCarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

		int lastItem = firstVisibleItem + visibleItemCount;
		if ((lastItem == totalItemCount) && activity.canLoad
				&& activity.pageNo < activity.pageCount - 1) {
			activity.canLoad = false;
			if (!activity.loadFailed)
				activity.pageNo++;
			activity.loadVehicles();
		}
	}
}
