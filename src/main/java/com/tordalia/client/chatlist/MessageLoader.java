/*
 * Builds the chat list for the current account on a background thread as a support-library
 * AsyncTaskLoader. loadInBackground runs loadChats, which reads one row per JID from the
 * provider's distinct URI, then for each row counts unread incoming messages and picks a display
 * name. Results pass through deliverResult into setItems, which caches them in items.
 * onStartLoading hands the cached list straight back and starts a new load only when none is
 * cached or the content was marked changed.
 */
package com.tordalia.client.chatlist;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.preference.PreferenceManager;
import android.support.v4.content.AsyncTaskLoader;

import com.tordalia.app.utils.StringUtils;
import com.tordalia.client.chat.ChatLauncher;
import com.tordalia.client.data.AppPreferences;
import com.tordalia.client.data.CardStore2;
import com.tordalia.client.data.ChatProvider;
import com.tordalia.client.data.FriendStore;
import com.tordalia.client.data.model.FriendRecord;
import com.tordalia.client.iqprovider.Card;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the chat list of the current account in the background.
 */
public class MessageLoader extends AsyncTaskLoader {

	Context context;

	/**
	 * Last delivered list; null until the first load finishes, which is what makes onStartLoading
	 * force a load.
	 */
	List<ChatMessage> items;

	/**
	 * Read once at construction; its username scopes the unread-count query.
	 */
	private AppPreferences account;

	public MessageLoader(Context context) {
		super(context);
		this.context = context;
		account = new AppPreferences(
				PreferenceManager.getDefaultSharedPreferences(context));
	}

	public void setItems(List<ChatMessage> items) {

		if (isReset()) {
			if (items != null) {
				onItemsDelivered(items);
			}
		}
		this.items = items;
		// The list goes to the framework only while started; otherwise it is just cached for the
		// next onStartLoading.
		if (isStarted()) {
			super.deliverResult(items);
		}

		if (items != null) {
			onItemsDelivered(items);
		}
	}

	@Override
	public void deliverResult(Object data) {
		setItems((List<ChatMessage>) data);
	}

	/**
	 * Hook called with the items being delivered; does nothing here.
	 */
	protected void onItemsDelivered(List<ChatMessage> apps) {
		// Nothing for now!
	}

	@Override
	public Object loadInBackground() {
		return loadChats();
	}

	/**
	 * Handles a request to start the Loader.
	 */
	@Override
	protected void onStartLoading() {
		if (items != null) {
			setItems(items);
		}
		// takeContentChanged also clears the changed flag, so one change triggers one reload.
		if (takeContentChanged() || items == null) {
			forceLoad();
		}
	}

	/**
	 * Rows come from ChatProvider's distinct query, which groups by jid for the current user with
	 * the newest date first, so the list keeps that order.
	 */
	public List<ChatMessage> loadChats() {
		List<ChatMessage> chats = new ArrayList<ChatMessage>();
		CardStore2 cardStore = new CardStore2(context);
		ContentResolver cr = context.getContentResolver();
		Cursor cursor = cr.query(ChatProvider.DISTINCT_CONTENT_URI,
				null, null, null, null);
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			ChatMessage msg = new ChatMessage();
			String jid = cursor.getString(cursor
					.getColumnIndex("jid"));
			msg.setJid(jid);

			msg.setMessage(cursor.getString(cursor
					.getColumnIndex("message")));
			msg.setDate(StringUtils.formatTimestamp(cursor.getLong(cursor
					.getColumnIndex("date"))));

			// get unread count
			String unreadSelection;
			// Counts only incoming (from_me = 0) unread rows for this user and JID; count(pid)
			// skips rows whose pid is null.
			unreadSelection = "user = ? AND jid = ? AND from_me = 0 AND read = 0";
			Cursor unreadCursor = cr.query(ChatProvider.CONTENT_URI,
					new String[] { "count(pid)" },
					unreadSelection, new String[] { account.username, jid }, null);
			unreadCursor.moveToFirst();
			msg.setUnreadCount(unreadCursor.getInt(0));
			unreadCursor.close();
			// get the display name for the chat item
			FriendStore friendStore = new FriendStore(context);
			FriendRecord entry = friendStore.findEntry(jid);
			// The display name comes from the roster nickname first, then the stored card's
			// nickname, and finally the name ChatLauncher derives from the JID.
			if (entry != null) {
				msg.setDisplayName(entry.getNickname());
			} else {
				Card card = cardStore.loadCard(jid);
				if (card != null) {
					msg.setCard(card);
					msg.setDisplayName(card.getNickName());
				} else {
					msg.setDisplayName(ChatLauncher.getUsername(jid));
				}
			}

			chats.add(msg);
			cursor.moveToNext();
		}

		cursor.close();

		return chats;
	}
}
