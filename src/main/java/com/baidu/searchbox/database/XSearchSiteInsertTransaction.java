/*
 * Inserts one xsearch_site row from the held ContentValues.
 */
package com.baidu.searchbox.database;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

public class XSearchSiteInsertTransaction extends DatabaseTransaction {

    public final XSearchSiteControl siteControl;

    public final ContentValues values;

    public XSearchSiteInsertTransaction(XSearchSiteControl control,
            ContentValues values) {
        this.siteControl = control;
        this.values = values;
    }

    @Override
    protected boolean performTransaction(SQLiteDatabase db) {
        // insertOrThrow passes an SQLException up to the caller instead of returning -1, so
        // reaching the true below means the row was written.
        db.insertOrThrow("xsearch_site", null,
                values);
        return true;
    }

}
