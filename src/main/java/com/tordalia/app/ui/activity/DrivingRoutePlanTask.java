/*
 * Each timer run posts a NavigateStateRunnable, built with this task, to the host's pollHandler.
 * The work then runs on that handler's thread rather than the timer's.
 */
package com.tordalia.app.ui.activity;

import java.util.TimerTask;

class DrivingRoutePlanTask extends TimerTask {
    final DrivingRoutePlanactivity activity;

    DrivingRoutePlanTask(DrivingRoutePlanactivity host)
    {
      activity = host;
    }

    @Override
    public void run()
    {
      activity.pollHandler.post(new NavigateStateRunnable(this));
    }
  }
