/*
 * Sends a broadcast with the app's receiver action, using the pay handler's activity as context;
 * the handler posts it after a delay.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;

class OrderPayBroadcastRunnable implements Runnable {
	final OrderPayHandler handler;

	OrderPayBroadcastRunnable(OrderPayHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		Intent i = new Intent("com.tordalia.cars.receiver");
		handler.activity.sendBroadcast(i);
	}
}
