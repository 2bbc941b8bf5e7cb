/*
 * Resets the update_time column to 0 for the xsearch_site table.
 */
package com.baidu.searchbox.database;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

public class XSearchSiteResetTimeTransaction extends DatabaseTransaction {

    public final XSearchSiteControl siteControl;

    public XSearchSiteResetTimeTransaction(XSearchSiteControl control) {
        this.siteControl = control;
    }

    @Override
    protected boolean performTransaction(SQLiteDatabase db) {
        final ContentValues values = new ContentValues();
        values.put(XSearchSiteControl.XSearchSite.update_time.name(), 0L);
        // A null where clause and null arguments make the update apply to every row; for example,
        // three rows all get update_time 0.
        db.update("xsearch_site", values, null,
                null);
        return true;
    }

}
