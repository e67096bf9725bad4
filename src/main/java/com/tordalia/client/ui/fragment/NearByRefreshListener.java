/*
 * Pull-to-refresh listener for the nearby list: pulling down reloads from the first page, pulling
 * up loads the next page when one remains.
 */
package com.tordalia.client.ui.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class NearByRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final MainNearByFragment fragment;

    NearByRefreshListener(MainNearByFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.pageNo = 0;
        fragment.requestNearby();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // pageNo is zero-based: with pageNo 2 and totalPages 3, the test 3 < 3 fails, so the
        // refresh is only ended after 100 ms.
        if (fragment.pageNo + 1 < fragment.totalPages) {
            ++fragment.pageNo;
            fragment.requestNearby();
        } else {// no further page: only end the refresh
            fragment.listView.postDelayed(new LoadMoreRunnable(this), 100);
        }
    }

}
