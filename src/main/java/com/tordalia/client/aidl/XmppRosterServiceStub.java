/*
 * Wraps the ChatService in a Binder that can be returned from binding, and gets it back by a cast.
 * A binder of any other class fails that cast.
 */
package com.tordalia.client.aidl;

import android.os.Binder;
import android.os.IBinder;

import com.tordalia.client.service.ChatService;

/**
 * The binder XMPPService hands to the screens that bind it. The service runs in the app's own
 * process, so the binder carries the service itself and asInterface gives it back.
 */
public class XmppRosterServiceStub extends Binder {
	final ChatService service;

	public XmppRosterServiceStub(ChatService service) {
		this.service = service;
	}

	public static ChatService asInterface(IBinder binder) {
		return ((XmppRosterServiceStub) binder).service;
	}
}
