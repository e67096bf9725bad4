package com.tordalia.client.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Helper class for opening the chat database.
 */
class ChatDbHelper extends SQLiteOpenHelper {

	public ChatDbHelper(Context context) {
		// Schema version 1. Raising it runs onUpgrade.
		super(context, "chat.db", null, 1);
	}

	/**
	 * Creates the chats table.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		ChatProvider.log("creating new chat table");
		db.execSQL("CREATE TABLE chats (_id INTEGER PRIMARY KEY AUTOINCREMENT,date INTEGER,from_me INTEGER,msgtype INTEGER,jid TEXT,message TEXT,pid TEXT,read INTEGER,filepath TEXT,fileprogress INTEGER,extrajson TEXT,extra1 TEXT,extra2 TEXT,user TEXT);");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		ChatProvider.log("onUpgrade: from " + oldVersion + " to " + newVersion);
		// Old version 3 marks every message read and then adds pid. Version 4 only adds pid. Any
		// other old version drops the table, losing all messages, and recreates it.
		switch (oldVersion) {
		case 3:
			// mark all the messages we already received as read
			db.execSQL("UPDATE chats SET READ=1");

			// intentional fall through
		case 4:
			db.execSQL("ALTER TABLE chats ADD pid TEXT");
			break;
		default:
			// drop the table and recreate it
			db.execSQL("DROP TABLE IF EXISTS chats");
			onCreate(db);
			break;
		}
	}
}
