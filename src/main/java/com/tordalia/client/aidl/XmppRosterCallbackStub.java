package com.tordalia.client.aidl;

import android.os.Binder;

/**
 * A roster listener registered with the service while a roster screen is shown.
 */
public abstract class XmppRosterCallbackStub extends Binder {
}
