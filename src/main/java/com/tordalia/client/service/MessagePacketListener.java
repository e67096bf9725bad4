/*
 * Passes message stanzas that Smack delivers straight to ChatService.receiveMessage.
 */
package com.tordalia.client.service;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;

/**
 * Hands every message stanza to the chat service.
 */
class MessagePacketListener implements PacketListener {
	final ChatService service;

	MessagePacketListener(ChatService theService) {
		service = theService;
	}

	@Override
	public void processPacket(Packet packet) {
		// Precondition: the listener is registered with a filter that lets only Message packets
		// through, or this cast throws.
		service.receiveMessage((Message) packet);
	}
}
