/*
 * Keeps one shared CardStore that loads, caches and saves the signed-in user's card as JSON under
 * the key "card". setUser must run before the store serves a user. Switching to another user drops
 * the cached preferences and card, so the next read attaches to that user's file. Every change
 * goes through saveCard, which refreshes the cache and commits at once. updateCard also starts
 * XMPPService to send the card.
 */
package com.tordalia.client.data;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.tordalia.app.bean.CarInfo;
import com.tordalia.app.event.GeoPoint;
import com.tordalia.client.iqprovider.Card;
import com.tordalia.client.service.XMPPService;
import com.tordalia.oxygen.util.JsonUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The signed-in user's own card, kept in preferences named after the user. The user's cars and
 * first location fix are copied into the card. A fix that comes before any user is set is kept
 * and written on attach.
 */
public class CardStore {
	private static CardStore instance;
	/**
	 * Static so that setUser works before the instance exists; attach reads it to name the
	 * preferences file.
	 */
	private static String user;
	private SharedPreferences preferences;
	private Card card;
	/**
	 * The last fix, kept across user switches so it can be written once a user is known.
	 */
	private Card.Geo location;

	public static void setUser(String name) {
		// Setting the same user again keeps the cache; a new user leaves preferences null, which
		// makes the next getPreferences call attach.
		if (instance != null && !name.equals(user)) {
			instance.preferences = null;
			instance.card = null;
		}
		user = name;
	}

	public static CardStore getInstance() {
		if (instance == null) {
			instance = new CardStore();
		}
		return instance;
	}

	public void attach(Context context) {
		preferences = context.getSharedPreferences("card_" + user, Context.MODE_PRIVATE);
		card = null;
		// Preferences are already set above, so the setLocation call reaches getPreferences
		// without attaching again.
		if (location != null) {
			setLocation(context, null);
		}
	}

	private SharedPreferences getPreferences(Context context) {
		if (preferences == null) {
			attach(context);
		}
		return preferences;
	}

	/**
	 * Reads the card again from storage; null when none was saved.
	 */
	public Card loadCard(Context context) {
		// The cache is overwritten even with null, so a missing entry sends the next getMyCard
		// back to storage.
		card = (Card) JsonUtils.fromJson(getPreferences(context).getString("card", null), Card.class);
		return card;
	}

	public Card getMyCard(Context context) {
		return card != null ? card : loadCard(context);
	}

	public void saveCard(Context context, Card newCard) {
		card = newCard;
		// commit writes before returning, on the calling thread.
		getPreferences(context).edit().putString("card", JsonUtils.toJson(newCard)).commit();
	}

	/**
	 * Saves the card and has the chat service send it to the server.
	 */
	public void updateCard(Context context, Card newCard) {
		saveCard(context, newCard);
		context.startService(new Intent(context, XMPPService.class).setAction(XMPPService.ACTION_UPDATE_CARD));
	}

	/**
	 * Replaces the card's vehicles with the given cars; null leaves none.
	 */
	public void saveCars(Context context, List<CarInfo> cars) {
		Card myCard = getMyCard(context);
		if (myCard == null) {
			myCard = new Card();
		}
		// The list is replaced before adding, so cars from an earlier call never remain.
		myCard.setVehicleList(new ArrayList<Card.Vehicle>());
		if (cars != null) {
			for (CarInfo info : cars) {
				myCard.addCarInfo(info);
			}
		}
		saveCard(context, myCard);
	}

	/**
	 * Stores the point as the card's geo, stamped with the current time; a null point writes
	 * the one kept from before.
	 */
	public void setLocation(Context context, GeoPoint point) {
		if (point != null) {
			location = new Card.Geo();
			location.setLat(point.getLatitude());
			location.setLon(point.getLongitude());
			// The stamp uses the device's default time zone, as year-month-day then
			// hours:minutes:seconds.
			location.setTs(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		}
		if (user == null) {
			return;
		}
		Card myCard = getMyCard(context);
		if (myCard == null) {
			myCard = new Card();
		}
		myCard.setGeo(location);
		saveCard(context, myCard);
	}
}
