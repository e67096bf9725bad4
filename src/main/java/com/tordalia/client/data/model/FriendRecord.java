/*
 * Holds one contact for the friend list, built by create from a roster row, and works out which
 * name to show. The alias wins, then the card's nickname, then the name ChatLauncher derives from
 * the jid and alias. The name field is a separate sort key that the caller sets.
 */
package com.tordalia.client.data.model;

import android.text.TextUtils;

import com.tordalia.client.chat.ChatLauncher;
import com.tordalia.client.iqprovider.Card;

/**
 * One roster contact: jid, the alias the user gave it, and its card.
 */
public class FriendRecord {
	private String jid;
	private String alias;
	private Card card;
	private String name;

	/**
	 * Built from a roster row; info is the contact's card as vCard XML and may be null. The group
	 * is not kept.
	 */
	public static FriendRecord create(String jid, String alias, String group, String info) {
		FriendRecord record = new FriendRecord();
		record.jid = jid;
		record.alias = alias;
		// Card.create runs only when XML is present; a null info leaves card null, and the
		// nickname falls back to ChatLauncher.
		record.card = info == null ? null : Card.create(info);
		return record;
	}

	public String getJid() {
		return jid;
	}

	/**
	 * The same jid; it is what a subscription request for this contact is sent to.
	 */
	public String getContent() {
		return jid;
	}

	public Card getCard() {
		return card;
	}

	public String getRemark() {
		return alias;
	}

	/**
	 * The card's nickname, else the alias, else the user part of the jid.
	 */
	public String getNickname() {
		if (card != null && !TextUtils.isEmpty(card.getNickName())) {
			return card.getNickName();
		}
		return ChatLauncher.resolveUsername(jid, alias);
	}

	/**
	 * The alias when one is set, else the nickname.
	 */
	public String getDisplayName() {
		return TextUtils.isEmpty(alias) ? getNickname() : alias;
	}

	/**
	 * The sort key, set by FriendStore.
	 */
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
