/*
 * Applies the held ContentValues to the xsearch_site rows selected for one app id, through
 * XSearchSiteControl.appIdSelectionOf.
 */
package com.baidu.searchbox.database;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

public class XSearchSiteUpdateTransaction extends DatabaseTransaction {

    public final XSearchSiteControl siteControl;

    public final ContentValues values;

    public final String appId;

    public XSearchSiteUpdateTransaction(XSearchSiteControl control,
            ContentValues values, String appId) {
        this.siteControl = control;
        this.values = values;
        this.appId = appId;
    }

    @Override
    protected boolean performTransaction(SQLiteDatabase db) {
        // The clause is complete without bound arguments. An update touching zero rows is not an
        // error, so the result is true in that case too.
        db.update(
                "xsearch_site",
                values,
                XSearchSiteControl.appIdSelectionOf(siteControl, appId),
                null);
        return true;
    }

}
