/*
 * Each run sends, through the host, a broadcast with the action "com.tordalia.cars.receiver" and
 * no extras.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;

class CarSetNoReceiverRunnable implements Runnable {
    final CarSetNoActivity activity;

    CarSetNoReceiverRunnable(CarSetNoActivity host)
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
