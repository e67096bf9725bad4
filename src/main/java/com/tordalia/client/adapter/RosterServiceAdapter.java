/*
 * Forwards each roster call from a bound screen unchanged to the ChatService it wraps and adds no
 * checks of its own. Connection checks, the logging of dropped calls and the listener list all
 * live in the service, so the adapter behaves exactly as the service does, including when it is
 * offline.
 */
package com.tordalia.client.adapter;

import com.tordalia.client.aidl.XmppRosterCallbackStub;
import com.tordalia.client.service.ChatService;

/**
 * The roster calls a bound screen makes on the chat service.
 */
public class RosterServiceAdapter {
	private final ChatService service;

	public RosterServiceAdapter(ChatService service) {
		this.service = service;
	}

	public boolean isConnected() {
		return service.isConnected();
	}

	public void requestSubscription(String jid) {
		service.requestSubscription(jid);
	}

	public void approveSubscription(String jid) {
		service.approveSubscription(jid);
	}

	public void addContact(String jid, String nickname) {
		service.addContact(jid, nickname);
	}

	public void addContactToGroup(String jid, String nickname, String group) {
		service.addContactToGroup(jid, nickname, group);
	}

	public void removeContact(String jid) {
		service.removeContact(jid);
	}

	/**
	 * The service keeps the listener until unregisterListener is called with this same object.
	 */
	public void registerListener(XmppRosterCallbackStub listener) {
		service.registerListener(listener);
	}

	public void unregisterListener(XmppRosterCallbackStub listener) {
		service.unregisterListener(listener);
	}
}
