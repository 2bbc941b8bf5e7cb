/*
 * Writes a shortcut row and a matching click-log row to the history database, reporting a SQL
 * failure by returning false instead of throwing.
 */
package com.baidu.searchbox.database;

import android.content.ContentValues;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public class AddShortcutTransaction extends DatabaseTransaction {

    public final HistoryControl control;
    public final ContentValues shortcutValues;
    public final ContentValues clickLogValues;

    public AddShortcutTransaction(HistoryControl control, ContentValues shortcutValues,
            ContentValues clickLogValues) {
        this.control = control;
        this.shortcutValues = shortcutValues;
        this.clickLogValues = clickLogValues;
    }

    @Override
    protected boolean performTransaction(SQLiteDatabase database) {
        if (HistoryControl.DEBUG)
            Log.d("HistoryControl", "Adding shortcut: " + shortcutValues);
        try {
            // REPLACE semantics remove a row that collides on a unique constraint before
            // inserting, so re-adding an existing shortcut updates it instead of failing. If this
            // throws, the clicklog insert below is skipped.
            database.replaceOrThrow("shortcuts", null, shortcutValues);
            database.insertOrThrow("clicklog", null, clickLogValues);
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
    }
}
