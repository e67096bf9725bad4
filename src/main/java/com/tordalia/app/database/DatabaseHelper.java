/*
 * A SQLiteOpenHelper that takes its name and version from a BaseDatabase and runs that database's
 * SQL arrays. onCreate runs the create statements. onUpgrade runs the drop statements and then
 * onCreate, so any version increase rebuilds the schema and discards the stored rows. Each array
 * runs in its own transaction, and a failing statement is only logged.
 */
package com.tordalia.app.database;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Helper class to manage the creation of a database.Opens the existing database, or creates the database.
 *
 * To use onUpgrade() the version returned by getVersion() of the
 * subclass has to be incremented if the database changes.
 */
@SuppressLint("NewApi")
class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * The field called database is the BaseDatabase, while parameters called database are the
     * SQLiteDatabase, hence the this.database qualifiers below.
     */
    final BaseDatabase database;

    /**
     * Constructor
     */
    public DatabaseHelper(BaseDatabase basedatabase, Context context) {
        // Passing null for the factory selects the default cursor factory.
        super(context, basedatabase.getDatabaseName(), null, basedatabase.getVersion());
        database = basedatabase;
    }

    /**
     * Helper method to execute multiple SQL statements<br>
     * at one transaction.
     */
    private void executeStatements(String[] statements, SQLiteDatabase database) {
        // A null array is a no-op.
        if (statements != null) {
            database.beginTransaction();
            try {
                for (String statement : statements) {
                    database.execSQL(statement);
                }
                // Reached only when every statement succeeds. Otherwise endTransaction rolls the
                // array back; for example, if the second of three statements fails, the first is
                // undone as well.
                database.setTransactionSuccessful();
            } catch (Exception ex) {
                // The exception is swallowed here, so the caller gets no error.
                Log.e(this.database.getLogTag(), ex.getMessage(), ex);
            } finally {
                database.endTransaction();
            }
        }
    }

    /**
     * Called, if the database is created. Execute this SQL statements to <br>
     * a empty version of you database.
     */
    @Override
    public void onCreate(SQLiteDatabase database) {
        Log.w(this.database.getLogTag(), "Create database '" + this.database.getDatabaseName() + ", version:" + this.database.getVersion());
        executeStatements(this.database.getCreateStatements(), database);
    }

    /**
     * On upgrade drop all statements and run onCreate.<br>
     * <br>
     * See {@link SQLiteOpenHelper#onUpgrade} for more information.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, int old, int current) {
        Log.w(this.database.getLogTag(), "Upgrading database '" + this.database.getDatabaseName() + "' from version " + old + " to " + current);
        // Drops run before creates, so recreating tables that already exist is avoided.
        executeStatements(this.database.getDropStatements(), database);
        onCreate(database);
    }
}
