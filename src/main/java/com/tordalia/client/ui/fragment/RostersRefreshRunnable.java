/*
 * Sends the record's content through the host activity, then queues a roster refresh on the
 * fragment's handler so the refresh runs on that handler's thread after the send call returns.
 */
package com.tordalia.client.ui.fragment;

import com.tordalia.client.data.model.FriendRecord;
import com.tordalia.client.ui.tab.CarNetMainActivity;

class RostersRefreshRunnable implements Runnable {
    final MainRostersFragment fragment;
    private final FriendRecord data;

    RostersRefreshRunnable(MainRostersFragment fragment, FriendRecord data) {
        super();
        this.fragment = fragment;
        this.data = data;
    }

    @Override
    public void run() {
        ((CarNetMainActivity)fragment.getActivity()).sendMessage(data.getContent());
        fragment.handler.post(new RostersPostRunnable(this));
    }
}
