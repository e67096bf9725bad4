/*
 * Runs a reconnect attempt when the alarm fires. It reconnects only while the XMPPService still
 * wants a connection and is not already connected again.
 */
package com.tordalia.client.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ReconnectAlarmReceiver extends BroadcastReceiver {
	final XMPPService service;

    ReconnectAlarmReceiver(XMPPService theService) {
    	service = theService;
    }

    @Override
	public void onReceive(Context c, Intent i) {
        service.logDebug("Alarm received.");
        // A connection that is no longer demanded means the alarm is stale.
        if (!service.connectionDemanded.get()) {
            return;
        }

        if (service.connected.get()) {
            service.logInfo("Reconnect attempt aborted: we are connected again!");
            return;

        }

        service.doConnect();

    }
}
