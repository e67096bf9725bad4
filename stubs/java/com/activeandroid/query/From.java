/* Replacement for ActiveAndroid's FROM clause: runs the select or delete with the WHERE values bound as arguments. */
package com.activeandroid.query;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;

import java.util.ArrayList;
import java.util.List;

public final class From {
    private final Class<? extends Model> type;
    private final boolean delete;
    private String where;
    private String[] whereArgs;

    From(Class<? extends Model> type, boolean delete) {
        this.type = type;
        this.delete = delete;
    }

    public From where(String clause, Object... args) {
        where = clause;
        whereArgs = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            whereArgs[i] = args[i] == null ? null : args[i].toString();
        }
        return this;
    }

    /** The matching rows in insertion order; a delete removes them and returns none. */
    @SuppressWarnings("unchecked")
    public <T extends Model> List<T> execute() {
        SQLiteDatabase db = ActiveAndroid.getDatabase();
        List<T> rows = new ArrayList<T>();
        if (delete) {
            db.delete(Model.tableName(type), where, whereArgs);
            // A delete gives an empty list here, where ActiveAndroid's execute gives null for a
            // delete.
            return rows;
        }
        // Rows always come ordered by Id here, while ActiveAndroid adds an ORDER BY only when
        // orderBy is called.
        Cursor cursor = db.query(Model.tableName(type), null, where, whereArgs, null, null, "Id");
        try {
            while (cursor.moveToNext()) {
                T row = (T) type.getDeclaredConstructor().newInstance();
                row.loadFromCursor(cursor);
                rows.add(row);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            cursor.close();
        }
        return rows;
    }
}
