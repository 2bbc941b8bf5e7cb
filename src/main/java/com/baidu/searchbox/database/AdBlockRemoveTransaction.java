/*
 * Rewrites the url column of every adblock row whose url equals original to current, as one
 * DatabaseTransaction.
 */
package com.baidu.searchbox.database;

import android.content.ContentValues;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.baidu.android.common.logging.Log;

/**
 * Moves the adblock rows of one page url to the url that the page now has.
 */
public class AdBlockRemoveTransaction extends DatabaseTransaction {
    /**
     * These are set once in the constructor and read when the transaction runs.
     */
    public final AdBlockControl adBlockControl;
    public final String original;
    public final String current;

    public AdBlockRemoveTransaction(AdBlockControl control, String original, String current) {
        this.adBlockControl = control;
        this.original = original;
        this.current = current;
    }

    @Override
    protected boolean performTransaction(SQLiteDatabase db) {
        try {
            ContentValues values = new ContentValues();
            values.put(AdBlockControl.AdBlockColumn.url.name(), current);
            // When no row matches, the table is left unchanged.
            db.update("adblock", values, AdBlockControl.AdBlockColumn.url.name() + "=?", new String[] {original});
        } catch (SQLException e) {
            if (AdBlockControl.DEBUG) {
                Log.e("AdblockControl", "db exception:" + e.getMessage());
            }
        }
        // True is returned even after an SQLException, which is logged only when
        // AdBlockControl.DEBUG is set.
        return true;
    }
}
