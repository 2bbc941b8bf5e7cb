/*
 * Inserts one row of the held ContentValues into the urldata_cache table. SQLiteDatabase.insert
 * returns -1 on failure instead of throwing, and that result is ignored, so true is returned
 * either way.
 */
package com.baidu.searchbox.database;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

public class UrlDataCacheInsertTransaction extends DatabaseTransaction {
    public final UrlDataCacheControl cacheControl;

    public final ContentValues values;

    public UrlDataCacheInsertTransaction(UrlDataCacheControl control,
            ContentValues values) {
        this.cacheControl = control;
        this.values = values;
    }

    @Override
    protected boolean performTransaction(SQLiteDatabase db) {
        db.insert("urldata_cache", null,
                values);
        return true;
    }

}
