/*
 * Inserts or replaces one ad-block row from the held ContentValues and reports the resulting row
 * id to the callback.
 */
package com.baidu.searchbox.database;

import android.content.ContentValues;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.baidu.android.common.logging.Log;

public class AdBlockReplaceTransaction extends DatabaseTransaction {
    public final AdBlockControl adBlockControl;

    public final ContentValues values;

    public final AdBlockControl.AdBlockCallback callback;

    public AdBlockReplaceTransaction(AdBlockControl control,
            ContentValues values,
            AdBlockControl.AdBlockCallback callback) {
        this.adBlockControl = control;
        this.values = values;
        this.callback = callback;
    }

    @Override
    protected boolean performTransaction(SQLiteDatabase db) {
        try {
            // replaceOrThrow throws on failure instead of returning -1, so onSaved runs only with
            // a real row id. On an SQLException nothing is reported back, and the error is logged
            // only in debug builds.
            long rowId = db.replaceOrThrow("adblock", null, values);
            callback.onSaved(rowId);
        } catch (SQLException e) {
            if (AdBlockControl.DEBUG) {
                Log.e("AdblockControl", "db exception:" + e.getMessage());
            }
        }
        // The transaction result is true even when the replace failed.
        return true;
    }

}
