/*
 * Base for stores backed by SQLite. Subclasses supply the name, version, log tag and create/drop
 * SQL. An open method builds a DatabaseHelper, whose getWritableDatabase creates or upgrades the
 * schema and returns the writable handle kept in database. Subclass queries pass their cursors to
 * manageCursor, which ties them to an activity only after openWithActivity. An open method must be
 * called before any query, because database starts out null.
 */
package com.tordalia.app.database;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

/**
 * The BaseDatabase handle open, close, create and update  of a database.
 */
public abstract class BaseDatabase {
    protected Activity activity = null;
    /**
     * Stays null until an open method runs, and every subclass query goes through it.
     */
    protected SQLiteDatabase database = null;
    protected DatabaseHelper dbHelper = null;

    protected abstract String getLogTag();
    //数据库的名字
    protected abstract String getDatabaseName();
    //数据库的版本
    protected abstract int getVersion();
    // Execute this SQL statements by create
    protected abstract String[] getCreateStatements();
    // Execute this SQL statements by upgrade
    protected abstract String[] getDropStatements();

    /**
     * Open a connection with this database and with this activity.
     *
     * Cursors passed to {@link #manageCursor} are then managed by this activity.
     */
    public void openWithActivity(Activity activity) {
        Log.i(getLogTag(), "Open database '" + getDatabaseName() + "' with Activiy");
        // Kept so that manageCursor can hand cursors to it. openWithContext never clears it.
        this.activity = activity;
        dbHelper = new DatabaseHelper(this, activity);
        // The first open or a version change runs the helper's onCreate or onUpgrade here, before
        // the handle is returned.
        database = dbHelper.getWritableDatabase();
    }

    /**
     * Open a connection with this database The first time an open method is called,
     * all statements under getCreateStatements() are executed. <br>
     * <br>
     * When upgrading the database, all statements under getDropStatements() <br>
     * and then getCreateStatements() are executed.
     */
    public void openWithContext(Context context) {
        Log.i(getLogTag(), "Open database '" + getDatabaseName() + "' with Context");
        dbHelper = new DatabaseHelper(this, context);
        database = dbHelper.getWritableDatabase();
    }

    /**
     * Let the activity manage the cursor, if this database was opened with an activity.
     */
    protected void manageCursor(Cursor cursor) {
        // When opened with a context only, the caller alone is responsible for closing cursors.
        if (activity != null) {
            // The activity then deactivates, requeries and closes the cursor along with its own
            // lifecycle.
            activity.startManagingCursor(cursor);
        }
    }

    /**
     * Close connection with the database.
     */
    public void close() {
        // Calling close before any open does nothing. dbHelper is not reset afterwards, so a
        // repeated close calls close again.
        if (dbHelper != null) {
            Log.i(getLogTag(), "Close database '" + getDatabaseName() + "'");
            dbHelper.close();
            database.close();
        }
    }
}
