package com.tordalia.client.chatlist;

import android.content.Context;
import android.preference.PreferenceManager;
import android.support.v4.content.AsyncTaskLoader;

import com.tordalia.client.data.AppPreferences;
import com.tordalia.client.data.FriendStore;
import com.tordalia.client.data.model.FriendRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Loads the roster entries of the current account in the background.
 */
public class RosterLoader extends AsyncTaskLoader {

	Context context;
	/**
	 * Comparator to sort the roster entries
	 * */
	public static final Comparator<FriendRecord> comparator = new NameComparator();

	
	List<FriendRecord> entries;

	public RosterLoader(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * Caches the result and hands it to the registered listener only while the loader is started.
	 * The hook runs on every non-null delivery.
	 */
	public void setEntries(List<FriendRecord> entries) {

		if (isReset()) {
			if (entries != null) {
				onEntriesDelivered(entries);
			}
		}
		this.entries = entries;
		if (isStarted()) {
			super.deliverResult(entries);
		}

		if (entries != null) {
			onEntriesDelivered(entries);
		}
	}

	@Override
	public void deliverResult(Object data) {
		setEntries((List<FriendRecord>) data);
	}

	/**
	 * Hook called with the entries being delivered; does nothing here.
	 */
	protected void onEntriesDelivered(List<FriendRecord> apps) {
		// Nothing for now!
	}

	@Override
	public Object loadInBackground() {
		return loadRosterEntries();
	}

	/**
	 * Handles a request to start the Loader.
	 */
	@Override
	protected void onStartLoading() {
		if (entries != null) {
			setEntries(entries);
		}
		// takeContentChanged() also clears the pending-change flag. Loading happens when content
		// changed since the last load or nothing is cached yet.
		if (takeContentChanged() || entries == null) {
			forceLoad();
		}
	}

	
	
	public List<FriendRecord> loadRosterEntries() {
		AppPreferences account = new AppPreferences(
				PreferenceManager.getDefaultSharedPreferences(context));
		FriendStore friendStore = new FriendStore(context);
		// Only roster rows stored for the current account's username are listed.
		List<FriendRecord> entries = friendStore.queryEntries("user = ?", new String[] { account.username } , null);
		if (entries == null) {
			entries = new ArrayList<FriendRecord>();
		}
		// Sorts in place. Entries with an empty name sort after the named ones.
		Collections.sort(entries, comparator);
		return entries;
	}

}
