/*
 * Updates urldata_cache rows for one url with the held ContentValues. The where clause is built by
 * UrlDataCacheControl.urlSelectionOf from the control and url, and no selection arguments are
 * passed, so the clause must be complete on its own.
 */
package com.baidu.searchbox.database;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

public class UrlDataCacheUpdateTransaction extends DatabaseTransaction {
    public final UrlDataCacheControl cacheControl;

    public final ContentValues values;

    public final String url;

    public UrlDataCacheUpdateTransaction(UrlDataCacheControl control,
            ContentValues values, String url) {
        this.cacheControl = control;
        this.values = values;
        this.url = url;
    }

    @Override
    protected boolean performTransaction(SQLiteDatabase db) {
        db.update("urldata_cache", values,
                UrlDataCacheControl.urlSelectionOf(cacheControl, url), null);
        // True is returned whatever number of rows changed, including none.
        return true;
    }
}
