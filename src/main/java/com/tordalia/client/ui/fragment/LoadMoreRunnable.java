/*
 * Ends the nearby list's pull-to-refresh state when no further page exists to load; the refresh
 * listener posts it.
 */
package com.tordalia.client.ui.fragment;

class LoadMoreRunnable implements Runnable {
    final NearByRefreshListener listener;

    LoadMoreRunnable(NearByRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.fragment.listView.onRefreshComplete();
    }
}
