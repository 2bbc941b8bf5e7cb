/*
 * Inserts or updates one visit record in the visit_info table as a database transaction. A record
 * with neither a url nor a start URL is rejected and the method returns false. Otherwise the
 * method selects rows matching either URL through the query builder in VisitInfoTable. If a row is
 * found, the callback receives that stored row and all matching rows are updated; if none is
 * found, the callback receives null and a new row is inserted. A non-null callback therefore sees
 * the state from before the write.
 */
package com.baidu.searchbox.browser.webapps.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.baidu.searchbox.browser.webapps.storage.DbTransaction;

public final class InsertOrUpdateTransaction extends DbTransaction {

    public final com.baidu.searchbox.browser.webapps.data.VisitInfo info;
    public final VisitInfoTable.QueryCallback callback;

    public InsertOrUpdateTransaction(com.baidu.searchbox.browser.webapps.data.VisitInfo info,
                                     VisitInfoTable.QueryCallback callback) {
        this.info = info;
        this.callback = callback;
    }

    @Override
    protected boolean performTransaction(SQLiteDatabase db) {
        boolean isSucceed = true;
        if (VisitInfoTable.DEBUG) {
            Log.d("WebAppsVisitInfoTable", "insertOrUpdateWebAppsInfo info valid: " + info.isValid());
        }
        if (!info.isValid()) {
            isSucceed = false;
        } else {
            String sql = VisitInfoTable.buildSelectQuery(info.getUrl(), info.getStartUrl());
            Cursor cursor = null;
            try {
                cursor = db.rawQuery(sql, null);
                // Only the first matching row is read. The where clause ORs url and start_url, so
                // it may match several rows, and the others are not used for the callback or for
                // the count.
                if (cursor != null && cursor.moveToFirst()) {
                    if (callback != null) {
                        if (VisitInfoTable.DEBUG) {
                            Log.d("WebAppsVisitInfoTable", "onGetQueryResult result");
                        }
                        callback.onResult(VisitInfoTable.fromCursor(cursor));
                    }
                    ContentValues values = VisitInfoTable.toValues(info);
                    // toValues never includes added_count, so the count changes only here. It
                    // becomes the stored value plus one; for example, a stored 2 becomes 3. When
                    // the record is not added, the column is left as it was.
                    if (info.isAdded()) {
                        values.put("added_count",
                                cursor.getInt(cursor.getColumnIndex("added_count"))
                                        + 1);
                    }
                    db.update("visit_info", values,
                            VisitInfoTable.buildUpdateWhereClause(info.getUrl(), info.getStartUrl()),
                            null);
                } else {
                    if (callback != null) {
                        if (VisitInfoTable.DEBUG) {
                            Log.d("WebAppsVisitInfoTable", "onGetQueryResult null");
                        }
                        callback.onResult(null);
                    }
                    db.insert("visit_info",
                            null, VisitInfoTable.toValues(info));
                }
            } finally {
                // The finally block closes the cursor even when the query, the callback or the
                // update throws.
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return isSucceed;
    }
}
