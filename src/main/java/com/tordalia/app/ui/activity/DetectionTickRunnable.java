/*
 * Worker body that raises examIndex by one every 800 ms and posts message 4 for each step until it
 * reaches scoreLevel. Going from 0 to a scoreLevel of 3 takes three steps, about 2.4 seconds.
 */
package com.tordalia.app.ui.activity;

class DetectionTickRunnable implements Runnable {
    final DetectionActivity activity;

    DetectionTickRunnable(DetectionActivity host)
    {
      activity = host;
    }

    @Override
    public void run()
    {
      while (activity.examIndex < activity.scoreLevel)
      {
        try
        {
          Thread.sleep(800L);
        }
        catch (InterruptedException e)
        {
          e.printStackTrace();
        }
        activity.examIndex = activity.examIndex + 1;
        activity.scoreHandler.sendEmptyMessage(4);
      }
    }
  }
