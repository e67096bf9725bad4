/*
 * Exposes the roster table through a ContentResolver, and every query, insert, update and delete
 * runs directly on that table. The URI passed in only decides which observers are told of a change
 * and never narrows the rows.
 */
package com.tordalia.client.data;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import com.tordalia.app.ServerConfig;

/**
 * Serves the single "roster" table of roster.db through one collection URI; rows are picked by
 * the caller's where clause. Every change notifies observers of the URI.
 */
public class RosterProvider extends ContentProvider {
	public static final String AUTHORITY = ServerConfig.rosterAuthority;
	public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/roster");

	private SQLiteOpenHelper dbHelper;

	@Override
	public boolean onCreate() {
		// The helper opens the database lazily, on the first query or write.
		dbHelper = new RosterDbHelper(getContext());
		return true;
	}

	@Override
	public String getType(Uri uri) {
		return "vnd.android.cursor.dir/vnd.tordalia.roster";
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		Cursor c = dbHelper.getReadableDatabase().query("roster", projection, selection, selectionArgs, null, null,
				sortOrder);
		// Registering the URI lets anything observing this cursor hear about the notifyChange
		// calls made below.
		c.setNotificationUri(getContext().getContentResolver(), uri);
		return c;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		// jid is the null-column hack, which lets an empty ContentValues still insert a row; on
		// failure insert returns -1, and that becomes the id in the returned URI.
		long rowId = dbHelper.getWritableDatabase().insert("roster", "jid", values);
		getContext().getContentResolver().notifyChange(uri, null);
		return ContentUris.withAppendedId(CONTENT_URI, rowId);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		int count = dbHelper.getWritableDatabase().update("roster", values, selection, selectionArgs);
		// Observers are notified even when no row matched.
		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		int count = dbHelper.getWritableDatabase().delete("roster", selection, selectionArgs);
		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}
}
