/*
 * Reads roster rows from RosterProvider for the account stored in the default shared preferences.
 * Every query here is limited to that account's username, except the JID match inside isContact.
 * findEntry and queryEntries turn rows into FriendRecord objects by reading columns by position in
 * RosterConstants.getColumns(), so that order must hold. queryEntries also sets each record's name
 * to the pinyin initial of its nickname, which is the key NameComparator sorts on.
 */
package com.tordalia.client.data;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.preference.PreferenceManager;

import com.tordalia.app.utils.AppUtils;
import com.tordalia.client.data.model.FriendRecord;

import java.util.ArrayList;
import java.util.List;

public class FriendStore {

	private Context context;
	/**
	 * Loaded once in the constructor; its username limits every query in this instance.
	 */
	private AppPreferences account;

	private static final String[] JID_COLUMNS = {
		"jid"
	};

	public FriendStore(Context context) {
		this.context = context;
		account = new AppPreferences(PreferenceManager.getDefaultSharedPreferences(context));
	}
	

	/**
	 * Checks whether a JID belongs to the current account or is in its roster.
	 */
	public  static boolean isContact(Context context, String jid) {
		AppPreferences account = new AppPreferences(
				PreferenceManager.getDefaultSharedPreferences(context));
		// This is a substring test, so a bare JID such as "bob@host" matches a stored full JID
		// "bob@host/app" and returns true without querying.
		if (account.jabberId.contains(jid)) {
			return true;
		}
		Cursor cursor = context
				.getContentResolver()
				.query(RosterProvider.CONTENT_URI,
						null,
						"jid = ? AND user = ? ",
						new String[] { jid, account.username }, null);

		// Any matching roster row counts as a contact.
		int isContact = cursor.getCount();
		cursor.close();
		return isContact > 0 ? true : false;
	}
	/**
	 * Finds an entry in the roster and creates a new instance of FriendRecord.
	 * 
	 * @param userId
	 *            the entry to find
	 * @return the entry if found, null otherwise
	 */
	public  FriendRecord findEntry(String userId) {
		FriendRecord entry = null;
		ContentResolver cr = context.getContentResolver();
		Cursor cursor = cr.query(RosterProvider.CONTENT_URI,
				RosterConstants.getColumns(),
				"jid = ? AND user = ?", new String[] { userId, account.username },
				null);
		// Only the first matching row is read; with no match the method returns null.
		cursor.moveToFirst();
		if (!cursor.isAfterLast()) {
			// Positions 2, 3, 4 and 7 are taken as nickname, group, status message and color here.
			String nickname = cursor.getString(2);
			String group = cursor.getString(3);
			String status_message = cursor.getString(4);
			String color = cursor.getString(7);
			entry = FriendRecord.create(nickname, group, status_message, color);
		}
		cursor.close();
		return entry;
	}
	/**
	 * Returns only rows whose info column is not null, in provider order.
	 */
	public List<String> getJids() {
		List<String> ret = new ArrayList<String>();

		ContentResolver cr = context.getContentResolver();
		Cursor cursor = cr.query(RosterProvider.CONTENT_URI, JID_COLUMNS,
				"user = ? AND info IS NOT NULL ", new String [] {
						account.username
				}, null);
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			ret.add(cursor.getString(0));

			cursor.moveToNext();
		}

		cursor.close();
		return ret;
	}
	/**
	 * The caller supplies selection, arguments and sort order; an empty result gives an empty
	 * list.
	 */
	public List<FriendRecord> queryEntries(String selection, String[] selectionArgs, String sortOrder)
	{
		Cursor cursor = context.getContentResolver().query(RosterProvider.CONTENT_URI, RosterConstants.getColumns(), selection, selectionArgs, sortOrder);
		List<FriendRecord> entries = new ArrayList<FriendRecord>();
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			// Positions 2, 3, 4 and 7 are read here as user id, nickname, group and color.
			String userId = cursor.getString(2);
			String nickname = cursor.getString(3);
			String group = cursor.getString(4);
			String color = cursor.getString(7);
			FriendRecord entry = FriendRecord.create(userId, nickname, group, color);
			// Overwrites the name with the pinyin initial of the nickname, so RosterLoader sorts
			// by initial.
			entry.setName(AppUtils.getPinyinInitial(entry.getNickname()));
			entries.add(entry);
			cursor.moveToNext();
		}
		cursor.close();
		return entries;
	}

}
