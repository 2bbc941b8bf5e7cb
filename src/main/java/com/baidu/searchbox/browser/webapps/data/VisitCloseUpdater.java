/*
 * Records that a webapp page was closed by updating its existing row in the visit_info table, run
 * as a DbTransaction against a supplied SQLiteDatabase. It first selects the row matching url and
 * startUrl, then writes the current time as last_close_time and the stored close_count plus one
 * under a matching where clause. The optional callback receives a VisitInfo read from the selected
 * row, or null when no row matched. No row is inserted when none exists.
 */
package com.baidu.searchbox.browser.webapps.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.baidu.searchbox.browser.webapps.storage.DbTransaction;

/**
 * DbTransaction for updating specified column `last_close_time` and `close_count` in {@link VisitInfoTable}
 * on a webapp is closed.
 */
public final class VisitCloseUpdater extends DbTransaction {

    public final String url;
    public final String startUrl;
    public final VisitInfoTable.QueryCallback callback;

    public VisitCloseUpdater(String url, String startUrl, VisitInfoTable.QueryCallback callback) {
        this.url = url;
        this.startUrl = startUrl;
        this.callback = callback;
    }

    @Override
    protected boolean performTransaction(SQLiteDatabase db) {
        // Declared outside the try so the finally block can close it even if the query or update
        // throws.
        Cursor c = null;
        try {
            c = db.rawQuery(VisitInfoTable.buildSelectQuery(url, startUrl), null);
            // Only the first matching row is used, and its close_count is read before the update
            // so the increment is based on the stored value.
            if (c != null && c.moveToFirst()) {
                ContentValues values = new ContentValues();
                values.put("last_close_time", System.currentTimeMillis());
                // Stored 2 becomes 3; the count is read from this cursor rather than incremented
                // in SQL.
                values.put("close_count", c.getInt(c.getColumnIndex("close_count")) + 1);

                String whereClause = VisitInfoTable.buildUpdateWhereClause(url, startUrl);
                db.update("visit_info", values, whereClause, null);

                if (callback != null) {
                    // The VisitInfo is built from the cursor row that the select returned.
                    callback.onResult(VisitInfoTable.fromCursor(c));
                }
            } else if (callback != null) {
                callback.onResult(null);
            }

        } finally {
            if (c != null) {
                c.close();
            }
        }

        // Returns true whether or not a row matched.
        return true;
    }
}
