/*
 * Hands the chat screen the same ChatService object that the roster stub unwraps, so both screens
 * share one service.
 */
package com.tordalia.client.aidl;

import android.os.IBinder;

import com.tordalia.client.service.ChatService;

/**
 * The chat screen's view of the XMPPService binder: the same local binder as the roster's.
 */
public class XmppChatServiceStub {
	public static ChatService asInterface(IBinder binder) {
		return XmppRosterServiceStub.asInterface(binder);
	}
}
