/*
 * Same effect as CarSetNoReceiverRunnable: each run broadcasts the action
 * "com.tordalia.cars.receiver" with no extras.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;

class CarSetNoReceiverTask implements Runnable {
    final CarSetNoActivity activity;

    CarSetNoReceiverTask(CarSetNoActivity host)
    {
      activity = host;
    }

    @Override
    public void run()
    {
      Intent intent = new Intent("com.tordalia.cars.receiver");
      activity.sendBroadcast(intent);
    }
  }
