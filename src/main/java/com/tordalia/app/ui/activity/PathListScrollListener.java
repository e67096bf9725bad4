/*
 * Loads a list page by page. When the last row comes into view and more pages remain, it asks the
 * activity for the next page, using the activity's loaded flag to allow only one load at a time.
 */
package com.tordalia.app.ui.activity;

import android.widget.AbsListView;

class PathListScrollListener implements AbsListView.OnScrollListener {
	
	final AbstractPathLikeListActivity activity;
	
	PathListScrollListener(AbstractPathLikeListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onScrollStateChanged(AbsListView arg0, int arg1) {
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// load the next page once the end of the list is visible
		if (totalItemCount == firstVisibleItem + visibleItemCount && activity.pageNo < activity.pageCount - 1) {
			if (activity.loaded) {
				activity.loaded = false;
				// After a failed load, pageNo is not advanced, so the same page is requested
				// again.
				if (!activity.loadFailed)
					activity.pageNo++;
				activity.loadData();
			}
		}
		
	}
	
}
