/*
 * Loads the next page of roster search results when the list is scrolled to its last item.
 */
package com.tordalia.client.ui.activity;

import android.widget.AbsListView;

class ChatRosterScrollListener implements AbsListView.OnScrollListener {
	final ChatRosterSearchActivity activity;

	ChatRosterScrollListener(ChatRosterSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	};

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// 下拉滚动到底部就加载更多一页
		if (totalItemCount == firstVisibleItem + visibleItemCount && activity.pageNo < activity.totalPages - 1 && activity.loadFinished) {
			activity.loadFinished = false;
			activity.pageNo++;
			activity.search(activity.searchName, activity.searchRegion, activity.pageNo);
		}
	}
}
