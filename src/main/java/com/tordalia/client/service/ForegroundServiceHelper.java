/*
 * Base type for hiding a service's foreground notification; getInstance returns the single
 * EclairForegroundHelper.
 */
package com.tordalia.client.service;

import android.app.Service;

abstract class ForegroundServiceHelper {
    static public ForegroundServiceHelper getInstance() {
        return ForegroundHelperHolder.instance;
    }

    public abstract void hideNotification(Service service, int notificationId);
}
