/*
 * Signs a second user in to the chat server over its own Smack connection, so a test can play the
 * far end of a conversation. processPacket queues every packet that arrives on that connection.
 * The await methods drain the queue until a packet of the asked type matches or 15 seconds pass.
 * send and sendPacket on the public connection push packets the other way, and close ends the
 * session.
 */
package com.tordalia.client;

import com.tordalia.app.MyApplication;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.Roster;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.packet.Presence;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

/** The other phone of a chat: another stand-in user on a plain Smack connection, signed in as the app signs in. */
public class Peer implements PacketListener {
	public final XMPPConnection connection;
	/**
	 * Filled on Smack's listener thread and drained by await on the test thread. Packets that
	 * await skips as non-matching are dropped, not kept for a later call.
	 */
	private final BlockingQueue<Packet> received = new LinkedBlockingQueue<Packet>();

	public Peer(String user) throws XMPPException {
		ConnectionConfiguration config = new ConnectionConfiguration(MyApplication.imServerHost, MyApplication.imServerPort,
				MyApplication.imAccount);
		config.setSecurityMode(ConnectionConfiguration.SecurityMode.disabled);
		connection = new XMPPConnection(config);
		connection.connect();
		// Manual mode keeps the roster from answering subscription requests by itself, so a
		// subscribe presence reaches the queue and the test chooses the reply.
		connection.getRoster().setSubscriptionMode(Roster.SubscriptionMode.manual);
		// With no filter the listener gets every packet. It is added before login so that
		// presences and messages the server delivers at sign-in, such as ones stored while the
		// user was offline, are not missed.
		connection.addPacketListener(this, null);
		// The password is the user name itself, and the resource is "peer".
		connection.login(user, user, "peer");
	}

	/** The jid the app knows this peer by. */
	public String jid() {
		// Drops the resource, so "x@host/peer" becomes "x@host".
		return org.jivesoftware.smack.util.StringUtils.parseBareAddress(connection.getUser());
	}

	@Override
	public void processPacket(Packet packet) {
		received.add(packet);
	}

	/** The next packet that arrives and matches, within 15 s. */
	@SuppressWarnings("unchecked")
	public <T extends Packet> T await(Class<T> type, Predicate<T> match) throws InterruptedException {
		long end = System.currentTimeMillis() + 15000;
		Packet p;
		// Each poll waits only for what is left of the deadline, at least 1 ms, so the loop ends
		// on the first poll that finds the queue empty.
		while ((p = received.poll(Math.max(1, end - System.currentTimeMillis()), TimeUnit.MILLISECONDS)) != null) {
			if (type.isInstance(p) && match.test((T) p)) {
				return (T) p;
			}
		}
		throw new AssertionError("no " + type.getSimpleName() + " arrived at " + jid());
	}

	public Presence awaitPresence(Presence.Type kind) throws InterruptedException {
		return await(Presence.class, p -> p.getType() == kind);
	}

	public Message awaitMessage() throws InterruptedException {
		return await(Message.class, m -> m.getBody() != null);
	}

	public void send(String to, Presence.Type kind, String status) {
		Presence p = new Presence(kind);
		p.setTo(to);
		p.setStatus(status);
		connection.sendPacket(p);
	}

	public void close() {
		connection.disconnect();
	}
}
