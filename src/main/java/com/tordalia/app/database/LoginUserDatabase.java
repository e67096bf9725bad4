/*
 * Stores remembered login accounts in one table, with one row per username matched
 * case-insensitively. saveLoginUser updates an existing name or inserts a new one and stamps the
 * current time. loadLoginUsers returns name and password pairs with the newest first, and
 * removeLoginUser deletes by name. Every method uses the inherited database handle, so an open
 * method must be called first. Failures are printed and swallowed: save and remove then leave no
 * change, and load returns the rows read so far.
 */
package com.tordalia.app.database;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;

public class LoginUserDatabase extends BaseDatabase{
    public static final String TABLE_LOGIN_USER = "loginusertable";
    public static final String COLUMN_ID = "_id";
    public static final String COLUMN_NAME_USERNAME = "username";
    public static final String COLUMN_NAME_PASSWORD = "password";
    public static final String COLUMN_NAME_LOGINTIME = "logintime";
    public static final String COLUMN_NAME_ACTIVEUSER = "activeuser";

    @Override
    protected String getLogTag() {
        return "loginuserDbtag";
    }

    @Override
    protected String getDatabaseName() {
        return "loginuserdb";
    }

    @Override
    protected int getVersion() {
        // Changing this number triggers DatabaseHelper.onUpgrade, which drops and recreates the
        // table and erases every saved account.
        return 200;
    }

    @Override
    protected String[] getCreateStatements() {
        StringBuffer user1 = new StringBuffer();
        // COLLATE NOCASE makes the "=?" lookups ignore ASCII case, so "Bob" and "bob" are the same
        // account. There is no unique constraint, so one row per name depends on saveLoginUser's
        // check-then-write.
        user1.append( "create table if not exists ").append(TABLE_LOGIN_USER)
                .append(" (").append(COLUMN_ID).append(" Integer primary key AUTOINCREMENT, ")
                .append(COLUMN_NAME_USERNAME).append(" varchar COLLATE NOCASE,")
                .append(COLUMN_NAME_PASSWORD).append(" varchar,")
                .append(COLUMN_NAME_LOGINTIME).append(" date,")
                .append(COLUMN_NAME_ACTIVEUSER).append(" Integer")
                .append(")");
        return new String[] {user1.toString() };
    }

    @Override
    protected String[] getDropStatements() {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("Drop table if exists ").append(TABLE_LOGIN_USER);
        return new String[] { stringBuffer.toString() };
    }

    public void saveLoginUser(AccountInfo accountinfo){
        // A null account is silently ignored.
        if(null != accountinfo){
            Cursor cursor = null;
            // The lookup and the write share one transaction, so they commit together or not at
            // all.
            database.beginTransaction();
            try {
                cursor = database.query(TABLE_LOGIN_USER,
                        new String[]{COLUMN_ID},
                        " " + COLUMN_NAME_USERNAME + "=?",
                        new String[]{accountinfo.getUsername()},
                        null,
                        null,
                        null);
                // The cursor is also closed explicitly in finally, whether or not an activity
                // manages it.
                manageCursor(cursor);
                ContentValues initialValues = new ContentValues();
                initialValues.put(COLUMN_NAME_USERNAME, accountinfo.getUsername());
                initialValues.put(COLUMN_NAME_PASSWORD, accountinfo.getPassword());
                // Stores epoch milliseconds, which loadLoginUsers sorts by, so the most recent
                // save comes first.
                initialValues.put(COLUMN_NAME_LOGINTIME, System.currentTimeMillis());
                // Every save resets activeuser to 0.
                initialValues.put(COLUMN_NAME_ACTIVEUSER,0);

                if (cursor.moveToFirst()) {
                    // The update is matched by name without case, so it rewrites the stored
                    // spelling; saving "BOB" over "bob" stores "BOB".
                    database.update(TABLE_LOGIN_USER, initialValues, " " + COLUMN_NAME_USERNAME + "=?",
                            new String[]{accountinfo.getUsername()});
                } else {
                    // A failed insert returns -1, which is ignored here.
                    database.insert(TABLE_LOGIN_USER, null, initialValues);
                }
                database.setTransactionSuccessful();
            } catch (Exception exception) {
                exception.printStackTrace();
            } finally {
                if(cursor!=null){
                    cursor.close();
                }
                database.endTransaction();
            }
        }
    }

    public ArrayList<AccountInfo> loadLoginUsers() {
        ArrayList<AccountInfo> resultList = new ArrayList<AccountInfo>();
        Cursor cursor = null;
        try {
            // Only name and password are read, ordered newest login first. An empty table gives an
            // empty list.
            cursor = database.query(TABLE_LOGIN_USER, new String[] { COLUMN_NAME_USERNAME, COLUMN_NAME_PASSWORD }, null,null,null,null,
                    COLUMN_NAME_LOGINTIME+" desc" );
            manageCursor(cursor);

            // An exception partway through keeps the accounts already added, and the partial list
            // is still returned.
            while (cursor.moveToNext()) {
                String userName = cursor.getString(cursor.getColumnIndex(COLUMN_NAME_USERNAME));
                String password = cursor.getString(cursor.getColumnIndex(COLUMN_NAME_PASSWORD));
                resultList.add(new AccountInfo(userName,password));
            }

        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            if(cursor!=null){
                cursor.close();
            }
        }
        return resultList;
    }

    public void removeLoginUser(String userName) {
        // When the connection is closed the call does nothing.
        if (database.isOpen()) {
            try {
                database.beginTransaction();
                // NOCASE applies here as well, so removing "BOB" deletes the row saved as "bob".
                database.delete(TABLE_LOGIN_USER, " " + COLUMN_NAME_USERNAME + "=?", new String[]{userName});
                database.setTransactionSuccessful();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            // Runs after the catch, so the transaction is closed even when the delete throws. It
            // commits only if setTransactionSuccessful was reached.
            database.endTransaction();
        }
    }
}
