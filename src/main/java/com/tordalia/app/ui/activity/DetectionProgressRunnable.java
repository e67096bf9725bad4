/*
 * Worker body for the detection run. It loads the row data and posts message 3 so the handler
 * fills the list and sets its start time. Then, every 17 ms while the host is running, it posts a
 * tick, plus message 2 once progress reaches 100. The loop ends only after the handler has raised
 * progress to 100.
 */
package com.tordalia.app.ui.activity;

class DetectionProgressRunnable implements Runnable {
    final DetectionActivity activity;

    DetectionProgressRunnable(DetectionActivity host)
    {
      activity = host;
    }

    @Override
    public void run()
    {
      activity.loadRowData();
      activity.progressHandler.sendEmptyMessage(3);
      while (activity.progress < 100)
      {
        try
        {
          Thread.sleep(17L);
        }
        catch (InterruptedException e)
        {
          e.printStackTrace();
        }
        if (activity.running)
        {
          activity.progressHandler.sendEmptyMessage(1);
          if (activity.progress >= 100)
            activity.progressHandler.sendEmptyMessage(2);
        }
      }
    }
  }
