/*
 * When scheduled on a java.util.Timer, each run calls addLocationMarker on the timer thread, not
 * the UI thread.
 */
package com.tordalia.app.ui.activity;

import java.util.TimerTask;

class PollingTask extends TimerTask {
    final SosTrackMapActivity activity;

    PollingTask(SosTrackMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.addLocationMarker();
    }

}
