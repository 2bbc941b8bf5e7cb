/*
 * Updates xsearch_site rows for one app id with the held ContentValues, taking the match clause
 * from XSearchSiteControl.appIdSelectionOf.
 */
package com.baidu.searchbox.database;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

public class XSearchSiteUpdateByAppIdTransaction extends DatabaseTransaction {

    public final XSearchSiteControl siteControl;

    public final ContentValues values;

    public final String appId;

    public XSearchSiteUpdateByAppIdTransaction(XSearchSiteControl control,
            ContentValues values, String appId) {
        this.siteControl = control;
        this.values = values;
        this.appId = appId;
    }

    @Override
    protected boolean performTransaction(SQLiteDatabase db) {
        // No selection arguments are passed, so the clause from appIdSelectionOf must carry the
        // app id itself. The row count is ignored, and true is returned even when nothing matched.
        db.update(
                "xsearch_site",
                values,
                XSearchSiteControl.appIdSelectionOf(siteControl, appId),
                null);
        return true;
    }

}
