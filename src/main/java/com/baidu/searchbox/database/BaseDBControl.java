package com.baidu.searchbox.database;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.baidu.searchbox.AppContextHolder;

/**
 * A control over one table of models T in the database of its open helper: the subclass names
 * the table's columns and creates or upgrades it when the helper asks.
 */
public abstract class BaseDBControl<T> {
    protected static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;

    protected final String tableName;
    protected final SQLiteOpenHelper helper;

    protected BaseDBControl(String tableName, SQLiteOpenHelper helper) {
        this.tableName = tableName;
        this.helper = helper;
    }

    /** The column definitions of the table, in the form CREATE TABLE takes them. */
    protected abstract String[] getColumnDefinitions();

    /** The helper created the database file. */
    public abstract void onCreate(SQLiteDatabase db, int curVersion);

    public abstract void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);

    protected void createTableIfNotExist(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + tableName + " (" + TextUtils.join(", ", getColumnDefinitions())
                + ")");
    }

    /** Adds column (of the given type, with defaultValue when it is not empty) to table. */
    protected void alterTableAddColumn(SQLiteDatabase db, String table, String column, String type,
            String defaultValue) {
        StringBuilder sql = new StringBuilder("ALTER TABLE ").append(table)
                .append(" ADD COLUMN ").append(column).append(' ').append(type);
        if (!TextUtils.isEmpty(defaultValue)) {
            sql.append(" DEFAULT ").append(defaultValue);
        }
        db.execSQL(sql.toString());
    }

    public SQLiteDatabase getReadableDatabase() {
        return helper.getReadableDatabase();
    }

    public SQLiteDatabase getWritableDatabase() {
        return helper.getWritableDatabase();
    }
}
