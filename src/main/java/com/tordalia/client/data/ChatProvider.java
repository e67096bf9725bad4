package com.tordalia.client.data;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.BaseColumns;
import android.text.TextUtils;
import android.util.Log;

import com.tordalia.app.ServerConfig;

/**
 * Serves the single "chats" table of chat.db. Every delete, insert and update notifies observers
 * of the affected URI.
 */
public class ChatProvider extends ContentProvider {
	public static final String AUTHORITY = ServerConfig.chatsAuthority;
	public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY
			+ "/chats");
	/**
	 * query() only checks that "distinct" is non-empty; its value is not read.
	 */
	public static final Uri DISTINCT_CONTENT_URI = Uri.parse("content://"
			+ AUTHORITY + "/chats?distinct=jid");

	static void log(String message) {
		Log.i("ChatProvider", message);
	}

	private static final int INCOMING_MESSAGE_COLLECTION_URI_INDICATOR = 1;
	private static final int INCOMING_MESSAGE_SINGLE_URI_INDICATOR = 2;

	private static final UriMatcher URI_MATCHER;

	private SQLiteOpenHelper dbHelper;

	// prepare the UriMatcher
	static {
		URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
		URI_MATCHER.addURI(AUTHORITY, "chats",
				INCOMING_MESSAGE_COLLECTION_URI_INDICATOR);
		// "#" matches only numeric segments. For "chats/#" the path segments are ["chats", id], so
		// index 1 is the row id.
		URI_MATCHER.addURI(AUTHORITY, "chats/#",
				INCOMING_MESSAGE_SINGLE_URI_INDICATOR);
	}

	@Override
	public int delete(Uri url, String where, String[] whereArgs) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();

		// the ID that is being deleted, or null if all messages
		String messageID = null;

		int count = 0;
		switch (URI_MATCHER.match(url)) {
		case INCOMING_MESSAGE_COLLECTION_URI_INDICATOR:
			count = db.delete("chats", where, whereArgs);
			break;

		case INCOMING_MESSAGE_SINGLE_URI_INDICATOR:
			messageID = url.getPathSegments().get(1);

			// The caller's clause is parenthesised so that an OR inside it cannot widen the match
			// beyond this row id.
			if (TextUtils.isEmpty(where)) {
				where = BaseColumns._ID + "=" + messageID;
			} else {
				where = BaseColumns._ID + "=" + messageID + " AND (" + where
						+ ")";
			}

			count = db.delete("chats", where, whereArgs);
			break;

		default:
			throw new IllegalArgumentException("Cannot delete from URL: " + url);
		}

		// Notifies even when no row was deleted.
		getContext().getContentResolver().notifyChange(url, null);
		return count;
	}

	/**
	 * Returns the MIME type for an individual message, or the directory for
	 * many.
	 * 
	 * @param uri
	 *            the URI for the messages
	 */
	@Override
	public String getType(Uri uri) {
		switch (URI_MATCHER.match(uri)) {
		case INCOMING_MESSAGE_COLLECTION_URI_INDICATOR:
			return "vnd.android.cursor.dir/vnd.tordalia.chat";

		case INCOMING_MESSAGE_SINGLE_URI_INDICATOR:
			return "vnd.android.cursor.item/vnd.tordalia.chat";

		default:
			throw new IllegalArgumentException("Unknown URL");
		}
	}

	/**
	 * Adds a new message to the database after checking that the required
	 * columns are present.
	 * 
	 * @param url
	 *            The content URI to insert into
	 * @param contentvalues
	 *            A set of column_name/value pairs to add to the database.
	 * @return The URI of the inserted row
	 * @throws SQLException
	 *             if the insertion fails
	 */
	@Override
	public Uri insert(Uri url, ContentValues contentvalues) {
		// Rows can be inserted only through the collection URI, never through a row URI.
		if (URI_MATCHER.match(url) != INCOMING_MESSAGE_COLLECTION_URI_INDICATOR) {
			throw new IllegalArgumentException("Cannot insert into URL: " + url);
		}

		// Works on a copy, so the caller's ContentValues are left unchanged.
		ContentValues values = (contentvalues != null) ? new ContentValues(
				contentvalues) : new ContentValues();
		// Every column from FileRecordUtils.getColumns() must be present. Any other column is
		// optional, "user" included.
		for (String s : FileRecordUtils.getColumns()) {
			if (values.containsKey(s)) {
				continue;
			}
			throw new IllegalArgumentException("Missing column: " + s);
		}

		SQLiteDatabase db = dbHelper.getWritableDatabase();

		// Perform the insertion and return the URL of the newly inserted row.
		long rowId = db.insert("chats",
				"date", values);

		// SQLiteDatabase.insert returns -1 on failure. That case falls through to the exception
		// below.
		if (rowId >= 0) {
			Uri messageUri = ContentUris.withAppendedId(CONTENT_URI, rowId);
			getContext().getContentResolver().notifyChange(messageUri, null);
			return messageUri;
		}

		throw new SQLException("Failed to insert row into " + url);
	}

	@Override
	public boolean onCreate() {
		dbHelper = new ChatDbHelper(getContext());
		return true;
	}

	/**
	 * Queries the database for messages.
	 * 
	 * @param url
	 *            The content:// URI to query
	 * @param projectionIn
	 *            The columns to return from the query
	 * @param selection
	 *            The where clause
	 * @param selectionArgs
	 *            The values to use in the where clause
	 * @param sortOrder
	 *            How the rows in the cursor should be sorted
	 * @return a cursor containing the results of the query
	 */
	@Override
	public Cursor query(Uri url, String[] projectionIn, String selection,
			String[] selectionArgs, String sortOrder) {
		SQLiteQueryBuilder qBuilder = new SQLiteQueryBuilder();

		// Generate the body of the query.
		int match = URI_MATCHER.match(url);
		switch (match) {
		case INCOMING_MESSAGE_COLLECTION_URI_INDICATOR:
			qBuilder.setTables("chats");

			break;

		case INCOMING_MESSAGE_SINGLE_URI_INDICATOR:
			qBuilder.setTables("chats");
			qBuilder.appendWhere("_id=");
			qBuilder.appendWhere(url.getPathSegments().get(1));
			break;

		default:
			throw new IllegalArgumentException("Unknown URL " + url);
		}

		// If no sort order is specified use the default
		String orderBy;
		// Without a sort order, rows come back in insertion order (_id ascending).
		if (TextUtils.isEmpty(sortOrder)) {
			orderBy = "_id ASC";
		} else {
			orderBy = sortOrder;
		}

		SQLiteDatabase db = dbHelper.getReadableDatabase();
		String distinct = url.getQueryParameter("distinct");
		boolean distinctValue = !TextUtils.isEmpty(distinct);
		Cursor c;
		// The distinct branch ignores projection, selection, arguments and sort order. It returns
		// one row per jid for the current account, newest date first.
		if (!distinctValue) {
			c = qBuilder.query(db, projectionIn, selection,
					selectionArgs, null, null, orderBy);
		} else {
			qBuilder.setDistinct(true);
			AppPreferences account = new AppPreferences(
					PreferenceManager.getDefaultSharedPreferences(getContext()));
			String sql = "select * from chats where user = ? group by jid order by date desc";
			c = db.rawQuery(sql, new String[] { account.username });
		}

		// Tell the cursor what URL to watch, so it knows when its source data
		// changes
		if (c == null) {
			log("ChatProvider.query: failed");
		} else {
			// The cursor observes the queried URI. Changes notified on that URI or a row URI below
			// it trigger content-changed on loaders.
			c.setNotificationUri(getContext().getContentResolver(), url);

		}
		return c;
	}

	@Override
	public int update(Uri url, ContentValues values, String where,
			String[] whereArgs) {
		int count = 0;
		long rowId = 0;
		int match = URI_MATCHER.match(url);
		SQLiteDatabase db = dbHelper.getWritableDatabase();

		switch (match) {
		case INCOMING_MESSAGE_COLLECTION_URI_INDICATOR: {
			count = db.update("chats", values, where,
					whereArgs);

			break;
		}

		case INCOMING_MESSAGE_SINGLE_URI_INDICATOR: {
			String segment = url.getPathSegments().get(1);
			// The segment matched "#", so parseLong sees digits only before it goes into the where
			// clause.
			rowId = Long.parseLong(segment);
			count = db.update("chats", values, "_id=" + rowId,
					null);
			break;
		}

		default: {
			throw new UnsupportedOperationException("Cannot update URL: " + url);
		}
		}

		// rowId stays 0 for collection updates.
		log("*** notifyChange() rowId: " + rowId + " url " + url);

		getContext().getContentResolver().notifyChange(url, null);
		return count;
	}
}
