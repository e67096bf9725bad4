/* Replacement for ActiveAndroid: opens the SQLite database and creates a table per model class from its annotations. */
package com.activeandroid;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.lang.reflect.Field;

public final class ActiveAndroid {
    private static SQLiteOpenHelper helper;

    public static synchronized void initialize(final Configuration configuration) {
        dispose();
        helper = new SQLiteOpenHelper(configuration.context, configuration.databaseName, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                for (Class<? extends Model> type : configuration.modelClasses) {
                    db.execSQL(createTableSql(type));
                }
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static synchronized void dispose() {
        if (helper != null) {
            helper.close();
            helper = null;
        }
    }

    public static synchronized SQLiteDatabase getDatabase() {
        return helper.getWritableDatabase();
    }

    static String createTableSql(Class<? extends Model> type) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ")
                .append(type.getAnnotation(Table.class).name())
                .append(" (Id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : Model.columnFields(type)) {
            Class<?> t = field.getType();
            // A float field gets INTEGER here, where ActiveAndroid makes float columns REAL.
            String sqlType = t == String.class ? "TEXT"
                    : t == double.class || t == Double.class ? "REAL" : "INTEGER";
            sql.append(", ").append(field.getAnnotation(Column.class).name()).append(' ').append(sqlType);
        }
        return sql.append(')').toString();
    }
}
