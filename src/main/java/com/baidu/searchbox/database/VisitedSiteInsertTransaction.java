/*
 * Inserts one visited-site row, then hands the visited item to VisitedSiteControl for further
 * processing when the device is outside multi-window mode and history is allowed.
 */
package com.baidu.searchbox.database;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.baidu.searchbox.ng.browser.explore.model.VisitedSiteItem;
import com.baidu.searchbox.util.multiwindow.IncognitoStateUtil;

/** Database transaction to insert into the visited log table.
 */
public class VisitedSiteInsertTransaction extends DatabaseTransaction {
    
    public final VisitedSiteControl siteControl;
    
    public final ContentValues values;
    
    public final VisitedSiteItem visitedSite;

    public VisitedSiteInsertTransaction(VisitedSiteControl control,
            ContentValues values, VisitedSiteItem site) {
        this.siteControl = control;
        this.values = values;
        this.visitedSite = site;
    }

    @Override
    protected boolean performTransaction(SQLiteDatabase database) {
        // insertOrThrow raises an exception on failure, so the follow-up processing and the true
        // result happen only after the row is stored.
        database.insertOrThrow("visitedlog",
                null, values);

        // Both checks must pass; otherwise only the raw row is written.
        if (!IncognitoStateUtil.isInMultiWindowMode()) {
            if (!PrivateModeControl.isNoHistory(siteControl.mContext)) {
                VisitedSiteControl.processVisitedSite(siteControl, visitedSite);
            }
        }
        return true;
    }

}
