/*
 * Deletes xsearch_site rows that match the held raw where clause, logging the clause first in
 * debug builds.
 */
package com.baidu.searchbox.database;

import android.database.sqlite.SQLiteDatabase;

import com.baidu.android.common.logging.Log;

public class XSearchSiteDeleteTransaction extends DatabaseTransaction {

    public final XSearchSiteControl siteControl;

    public final String selection;

    public XSearchSiteDeleteTransaction(XSearchSiteControl control, String selection) {
        this.siteControl = control;
        this.selection = selection;
    }

    @Override
    protected boolean performTransaction(SQLiteDatabase db) {
        if (XSearchSiteControl.DEBUG) {
            Log.d("XSearchSiteControl", "Deleting xsearch site: " + selection);
        }
        // The selection is used as given, with no bound arguments, and a null selection deletes
        // every row in the table.
        db.delete("xsearch_site", selection,
                null);
        return true;
    }

}
