/*
 * Creates the roster table the first time the database opens. On a version change it drops the
 * table and creates it again empty, so every stored row is lost until syncRoster writes the roster
 * again.
 */
package com.tordalia.client.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Helper class for opening the roster database.
 */
class RosterDbHelper extends SQLiteOpenHelper {

	public RosterDbHelper(Context context) {
		super(context, "roster.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE roster (_id INTEGER PRIMARY KEY AUTOINCREMENT,user TEXT,jid TEXT,alias TEXT,groups TEXT,status_mode INTEGER,status_message TEXT,info TEXT);");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS roster");
		onCreate(db);
	}
}
