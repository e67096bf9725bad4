/*
 * Holds one row of the chat list: the peer's JID, the latest message text, a formatted date, an
 * unread count and a display name, plus a card only when the name came from one.
 */
package com.tordalia.client.chatlist;

import com.tordalia.client.iqprovider.Card;

public class ChatMessage {
	
	private String jid;
	private String message;
	/**
	 * Count of messages from the peer not yet read; MessageLoader sets it from a separate query
	 * for each row.
	 */
	private int unreadCount;
	private String displayName;
	/**
	 * Already formatted for display, not a raw timestamp.
	 */
	private String date;
	/**
	 * Left null unless the roster had no entry for the JID and a card was found.
	 */
	private Card card;
	
	public String getJid() {
		return jid;
	}
	
	public void setCard(Card c) {
		card = c;
	}
	
	
	
	
	public void setJid(String jid) {
		this.jid = jid;
	}
	
	
	public void setUnreadCount(int unreadCount) {
		this.unreadCount = unreadCount;
	}

	
	
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public int getUnreadCount() {
		return unreadCount;
	}
	
	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getDate() {
		return date;
	}

	public Card getCard() {
		return card;
	}
	
	
}
