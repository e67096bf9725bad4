/*
 * Stores each card as JSON under its jid in one preferences file named "cards", shared by every
 * signed-in user. load and loadCard return the same thing.
 */
package com.tordalia.client.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.tordalia.client.iqprovider.Card;
import com.tordalia.oxygen.util.JsonUtils;

/**
 * Cards of other users as last seen, keyed by jid, so their names and photos show without asking
 * the server again.
 */
public class CardStore2 {
	private final SharedPreferences preferences;

	public CardStore2(Context context) {
		preferences = context.getSharedPreferences("cards", Context.MODE_PRIVATE);
	}

	/**
	 * Null when no card is stored for the jid.
	 */
	public Card loadCard(String jid) {
		return (Card) JsonUtils.fromJson(preferences.getString(jid, null), Card.class);
	}

	public Card load(String jid) {
		return loadCard(jid);
	}

	/**
	 * The tag (callers pass "") is not kept. A null card removes the entry.
	 */
	public void save(String jid, String tag, Card card) {
		// commit finishes the write before returning, so a load right after sees the new value.
		preferences.edit().putString(jid, card == null ? null : JsonUtils.toJson(card)).commit();
	}
}
