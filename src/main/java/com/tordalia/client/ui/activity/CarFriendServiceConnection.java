/*
 * Receives the roster service binding. On connect it wraps the binder's interface in a
 * RosterServiceAdapter and stores it as the activity's remarkSaver, which the send listener and
 * runnable call. A disconnect is only logged, so remarkSaver keeps its last adapter.
 */
package com.tordalia.client.ui.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.tordalia.client.adapter.RosterServiceAdapter;
import com.tordalia.client.aidl.XmppRosterServiceStub;

class CarFriendServiceConnection implements ServiceConnection {
	final CarFriendInfoActivity activity;

	CarFriendServiceConnection(final CarFriendInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onServiceConnected(final ComponentName name, final IBinder service) {
		Log.i(activity.TAG, "called onServiceConnected()");
		activity.remarkSaver = new RosterServiceAdapter(XmppRosterServiceStub.asInterface(service));
	}

	@Override
	public void onServiceDisconnected(final ComponentName name) {
		Log.i(activity.TAG, "called onServiceDisconnected()");
	}

}
