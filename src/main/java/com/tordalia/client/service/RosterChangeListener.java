/*
 * Mirrors roster events into the chat service. It adds or refreshes a row per changed address,
 * deletes rows for removed ones, and refreshes the sender's row on each presence.
 */
package com.tordalia.client.service;

import org.jivesoftware.smack.RosterListener;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.util.StringUtils;

import java.util.Collection;

/**
 * Keeps the roster provider in step with the account's roster on the server.
 */
class RosterChangeListener implements RosterListener {
	final ChatService service;

	RosterChangeListener(ChatService theService) {
		service = theService;
	}

	@Override
	public void entriesAdded(Collection<String> addresses) {
		for (String jid : addresses) {
			service.updateRosterEntry(jid);
		}
	}

	@Override
	public void entriesUpdated(Collection<String> addresses) {
		// An update is handled like an addition: the entry is rewritten from the current roster.
		entriesAdded(addresses);
	}

	@Override
	public void entriesDeleted(Collection<String> addresses) {
		for (String jid : addresses) {
			service.deleteRosterEntry(jid);
		}
	}

	@Override
	public void presenceChanged(Presence presence) {
		// A presence comes from a full address with a resource; the bare address keys the row, so
		// every resource of a contact updates the same entry.
		String jid = StringUtils.parseBareAddress(presence.getFrom());
		service.updateRosterEntry(jid);
		// The row is updated first, so the callback runs after the provider already holds the new
		// presence.
		service.callback.onPresence(jid, presence.getStatus());
	}
}
