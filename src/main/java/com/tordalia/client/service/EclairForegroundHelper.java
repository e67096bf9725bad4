/*
 * Takes a service out of the foreground and removes its notification by calling
 * stopForeground(true).
 */
package com.tordalia.client.service;

import android.app.Service;
import android.util.Log;

class EclairForegroundHelper extends ForegroundServiceHelper {

	@Override
	public void hideNotification(Service service, int notificationId) {
		Log.d("EclairAndBeyond", "hideNotification");
		service.stopForeground(true);

    }
}
