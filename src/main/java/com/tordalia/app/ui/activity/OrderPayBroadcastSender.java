/*
 * Sends the same receiver broadcast as the handler's runnable, but takes the activity directly
 * instead of going through the pay handler.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;

class OrderPayBroadcastSender implements Runnable {
    final OrderPayActivity activity;

    OrderPayBroadcastSender(OrderPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent i = new Intent("com.tordalia.cars.receiver");
        activity.sendBroadcast(i);
    }
}
