/*
 * Shows how a BaseDBControl subclass declares its columns and moves its table across schema
 * versions. Creating and upgrading both make the table if it is missing, then apply the steps for
 * each version.
 */
package com.baidu.searchbox.database;

import android.database.sqlite.SQLiteDatabase;

/**
 * example数据库DBControl
 */
public final class ExampleDBControl extends BaseDBControl<Object> {

    protected enum ExampleTableInfo {
        _id,
        column_text,
        column_bytes,
        column_long,
        column_extra;

        public static final String TABLE_NAME = "example";
    }

    protected ExampleDBControl() {
        super(null, null);
    }

    @Override
    protected String[] getColumnDefinitions() {
        // column_extra is deliberately left out: upgradeTable adds it to databases older than
        // version 24.
        return new String [] {
                ExampleTableInfo._id.name()             + " INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT",
                ExampleTableInfo.column_text.name()     + " TEXT NOT NULL",
                ExampleTableInfo.column_bytes.name()    + " BLOB NOT NULL",
                ExampleTableInfo.column_long.name()     + " LONG",
        };
    }

    @Override
    public void onCreate(SQLiteDatabase db, int dbVersion) {
        createTableIfNotExist(db);
        // The database's own stored version serves as the old version, so a database below 24 also
        // receives the added column on this path.
        upgradeTable(db, db.getVersion(), dbVersion);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        createTableIfNotExist(db);
        upgradeTable(db, oldVersion, newVersion);
    }

    /*
     * 在相应的版本下对数据表字段进行更新
     */
    private void upgradeTable(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Example: oldVersion 23 adds column_extra; 24 or higher skips the step, so the column is
        // only added once.
        if (oldVersion < 24) {
            alterTableAddColumn(db, tableName, ExampleTableInfo.column_extra.name(), "TEXT NOT NULL", null);
        }
    }
}
