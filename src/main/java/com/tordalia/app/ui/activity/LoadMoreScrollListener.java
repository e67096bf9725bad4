/*
 * Loads the next message page when the list's last item is visible and the activity's pageNo has
 * pages left.
 */
package com.tordalia.app.ui.activity;

import android.widget.AbsListView;

class LoadMoreScrollListener implements AbsListView.OnScrollListener {
    final MessageListActivity activity;

    LoadMoreScrollListener(MessageListActivity activity) {
        this.activity = activity;
    }

    @Override
    /**
     * @Description:根据当前可见Item个数、Item数，判断是否执行加载更多的操作
     */
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // With pageCount 3, pages 1 and 2 load in turn, then pageNo 2 stops further loads.
        if (activity.pageNo < (activity.pageCount - 1) && totalItemCount == firstVisibleItem + visibleItemCount) {
            // loadFinished blocks repeat requests while a page loads; something else must set it
            // back to true.
            if (activity.loadFinished) {
                activity.loadFinished = false;
                activity.pageNo = activity.pageNo + 1;
                activity.loadMessagePage();
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

}
