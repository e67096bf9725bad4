/*
 * Binding callback for the main activity. On connect, it wraps the binder in a
 * RosterServiceAdapter, stores that in serviceClient and registers the activity's callback; on
 * disconnect, it only logs.
 */
package com.tordalia.client.ui.tab;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.tordalia.client.adapter.RosterServiceAdapter;
import com.tordalia.client.aidl.XmppRosterServiceStub;

class XmppServiceConnection implements ServiceConnection {

    final CarNetMainActivity activity;

    XmppServiceConnection(CarNetMainActivity act) {
        this.activity = act;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        Log.i("MainActivity", "called onServiceConnected()");
        // asInterface converts the raw binder into the AIDL interface, which the adapter then
        // wraps.
        activity.serviceClient = new RosterServiceAdapter(XmppRosterServiceStub.asInterface(binder));
        activity.serviceClient.registerListener(activity.callback);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        Log.i("MainActivity", "called onServiceDisconnected()");
    }

}
