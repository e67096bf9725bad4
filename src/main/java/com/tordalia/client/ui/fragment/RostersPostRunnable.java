/*
 * Runs the roster refresh; posted to the fragment's handler after a message is sent.
 */
package com.tordalia.client.ui.fragment;

class RostersPostRunnable implements Runnable {
    final RostersRefreshRunnable runnable;

    RostersPostRunnable(RostersRefreshRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void run() {
        runnable.fragment.refreshRosters();
    }
}
