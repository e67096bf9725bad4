/*
 * Carries a Card inside a Smack IQ so that it can be fetched from or stored on the server. load
 * sends a GET with an empty vCard child, waits for the reply matched by packet id and copies the
 * reply's card into this object. save sends the current card as a SET and waits for the server's
 * answer. getChildElementXML supplies the child element in both cases, built from the card when
 * one is set.
 */
package com.tordalia.client.iqprovider;

import com.tordalia.oxygen.util.Logger;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.jivesoftware.smack.Connection;
import org.jivesoftware.smack.PacketCollector;
import org.jivesoftware.smack.SmackConfiguration;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.filter.PacketIDFilter;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.packet.XMPPError;

public class VXinCard extends IQ {
	private Card card;

	/**
	 * Throws IllegalArgumentException for a null or unauthenticated connection, and for an
	 * anonymous one when checkAnonymous is true.
	 */
	private void checkAuthenticated(Connection con, boolean checkAnonymous) {
		if (con == null) {
			throw new IllegalArgumentException("No connection was provided");
		}

		if (!con.isAuthenticated()) {
			throw new IllegalArgumentException("Connection is not authenticated");
		}

		if (checkAnonymous && con.isAnonymous()) {
			throw new IllegalArgumentException("Connection cannot be anonymous");
		}
	}

	private void copyFieldsFrom(VXinCard from) {
		// Copies each non-final field declared here, which is only card, from the reply into this
		// instance, so the caller's object ends up holding the loaded data.
		for (Field f : VXinCard.class.getDeclaredFields()) {
			if (f.getDeclaringClass() != VXinCard.class) continue;
			if (Modifier.isFinal(f.getModifiers())) continue;
			try {
				f.setAccessible(true);
				f.set(this, f.get(from));
			}
			catch (IllegalAccessException e) {
				throw new RuntimeException("This cannot happen:" + f, e);
			}
		}
	}

	private void doLoad(Connection con, String user) throws XMPPException {
		setType(Type.GET);
		// The collector is created before sending, so a fast reply with this packet id is not
		// missed.
		PacketCollector collector = con.createPacketCollector(new PacketIDFilter(getPacketID()));
		con.sendPacket(this);
		VXinCard result = null;
		try {
			// Waits up to Smack's reply timeout; null means no reply came, and a reply carrying an
			// error is rethrown as XMPPException.
			result = (VXinCard) collector.nextResult(SmackConfiguration.getPacketReplyTimeout());
			if (result == null) {
				String errorMessage = "Timeout getting VCard information";
				XMPPError xmppError = new XMPPError(XMPPError.Condition.request_timeout,
					errorMessage);
				throw new XMPPException(errorMessage, xmppError);
			}
			else if (result.getError() != null) {
				throw new XMPPException(result.getError());
			}
		}
		catch (ClassCastException e) {
			// A reply of another IQ type is replaced by a new VXinCard, whose card is null, so
			// this object ends up with no card.
			System.out.println("No VCard for " + user);
			result = new VXinCard();
		}
		copyFieldsFrom(result);
	}

	public Card getCard() {
		return card;
	}

	@Override
	public String getChildElementXML() {
		// Without a card an empty vCard element is sent, which serves as the request body for
		// load.
		String xml = "<vCard xmlns=\"vcard-temp\"/>";
		if (card != null) {
			xml = card.toXML();
		}
		Logger.log("getChildElementXML", xml);
		return xml;
	}

	/**
	 * Load VCard information for a connected user.
	 */
	public void load(Connection con) throws XMPPException {
		checkAuthenticated(con, true);

		// Packet is to the server for the connected user
		this.setFrom(con.getUser());

		doLoad(con, con.getUser());
	}

	/**
	 * Load VCard information for a given user.
	 */
	public void load(Connection con, String user) throws XMPPException {
		checkAuthenticated(con, false);

		// Addressed to the given user; unlike the other load, anonymous connections are accepted
		// here.
		this.setTo(user);

		doLoad(con, user);
	}

	/**
	 * Save VCard information for a connected user. It is required that the user
	 * is currently authenticated, otherwise an exception will be thrown.
	 */
	public void save(Connection con) throws XMPPException {
		checkAuthenticated(con, true);

		// The SET carries the card's XML produced by getChildElementXML.
		this.setType(Type.SET);
		this.setFrom(con.getUser());

		PacketCollector collector = con.createPacketCollector(new PacketIDFilter(getPacketID()));
		con.sendPacket(this);

		Packet response = (Packet) collector.nextResult(SmackConfiguration
			.getPacketReplyTimeout());
		// Removes the collector after the wait, whether or not a reply came.
		collector.cancel();
		if (response == null) {
			throw new XMPPException("No response from server on status set.");
		}
		else if (response.getError() != null) {
			throw new XMPPException(response.getError());
		}
	}

	public void setCard(Card card) {
		this.card = card;
	}

	@Override
	public String toString() {
		return getChildElementXML();
	}
}
