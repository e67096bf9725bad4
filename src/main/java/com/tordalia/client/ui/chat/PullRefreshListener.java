/*
 * On pull-to-refresh, asks the chat adapter to load history for the current jid, handing it the
 * activity, its handler, the pull-refresh list view and the selected row position.
 */
package com.tordalia.client.ui.chat;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 拉刷新listener
 */
class PullRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final ChatActivity activity;

    PullRefreshListener(ChatActivity activity) { this.activity = activity; }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.chatAdapter.loadHistory(activity, activity.jid, activity.handler, activity.pullRefreshListView,
                activity.selectedPosition);
    }

}
