/*
 * SQL helpers for the visit_info table. insertOrUpdate and updateCloseTime pass a transaction
 * object to the DbHelper singleton along with the caller's callbacks. createTable and the
 * add-column methods define and upgrade the schema. The builders produce an escaped where clause,
 * a SELECT and ContentValues. readVisitInfo maps the current cursor row back to a VisitInfo. Rows
 * are identified by url OR start_url.
 */
package com.baidu.searchbox.browser.webapps.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.browser.webapps.WebAppsConfig;
import com.baidu.searchbox.browser.webapps.storage.DbCallback;
import com.baidu.searchbox.browser.webapps.storage.DbHelper;

public final class VisitInfoTable {

    public static final boolean DEBUG = WebAppsConfig.GLOBAL_DEBUG;

    /**
     * queryCallback receives the stored row from before the write, or null when no row matched.
     * dbCallback is passed to runTransaction unchanged.
     */
    public static void insertOrUpdate(Context context,
                                      com.baidu.searchbox.browser.webapps.data.VisitInfo info,
                                      DbCallback dbCallback,
                                      QueryCallback queryCallback) {
        DbHelper.getInstance(context)
                .runTransaction(new com.baidu.searchbox.browser.webapps.data.InsertOrUpdateTransaction(info, queryCallback), dbCallback);
    }

    public static void updateCloseTime(Context context,
                                       String url,
                                       String startUrl,
                                       DbCallback dbCallback,
                                       QueryCallback callback) {
        // This uses the same transaction path as insertOrUpdate, but with a VisitCloseUpdater for
        // the given URLs.
        DbHelper.getInstance(context)
                .runTransaction(new com.baidu.searchbox.browser.webapps.data.VisitCloseUpdater(url, startUrl, callback), dbCallback);
    }

    /**
     * Only set fields are written. Empty strings, a false added flag and zero or negative numbers
     * are left out, so an update never clears those columns. For example, added=false never resets
     * is_added to 0. added_count is never included here.
     */
    private static ContentValues buildValues(com.baidu.searchbox.browser.webapps.data.VisitInfo info) {
        ContentValues v = new ContentValues();
        if (!TextUtils.isEmpty(info.getUrl())) {
            v.put("url", info.getUrl());
        }
        if (!TextUtils.isEmpty(info.getStartUrl())) {
            v.put("start_url", info.getStartUrl());
        }
        if (info.isAdded()) {
            v.put("is_added", 1);
        }
        if (info.getLastCloseTime() > 0) {
            v.put("last_close_time", info.getLastCloseTime());
        }
        if (info.getLastVisitTime() > 0) {
            v.put("last_visit_time", info.getLastVisitTime());
        }
        if (info.getCloseCount() > 0) {
            v.put("close_count", info.getCloseCount());
        }
        if (info.getAddedTime() > 0) {
            v.put("added_time", info.getAddedTime());
        }
        return v;
    }

    public static void  createTable(SQLiteDatabase db) {
        if (db != null) {
            // Fresh tables already have start_url and added_count. The two add-column methods must
            // therefore run only on tables created without those columns, because SQLite rejects
            // adding a column that already exists.
            db.execSQL("CREATE TABLE visit_info"
                    + " ("
                    + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + "url TEXT,"
                    + "start_url TEXT,"
                    + "last_visit_time LONG,"
                    + "last_close_time LONG,"
                    + "close_count INTEGER,"
                    + "is_added INTEGER,"
                    + "added_count INTEGER,"
                    + "added_time LONG"
                    + ");");
        }
    }

    public static void addStartUrlColumn(SQLiteDatabase db) {
        if (db != null) {
            DbHelper.ColumnDef startUrlColumn = new DbHelper.ColumnDef("start_url", "TEXT", null);
            if (DEBUG) {
                Log.d("WebAppsVisitInfoTable", "addStartUrlColumn sql: " + DbHelper.buildAddColumnSql("visit_info", startUrlColumn));
            }
            // The log line above builds the same SQL a second time. Only this call runs it.
            db.execSQL(DbHelper.buildAddColumnSql("visit_info", startUrlColumn));
        }
    }

    public static void addAddedCountColumn(SQLiteDatabase db) {
        if (db != null) {
            DbHelper.ColumnDef addedCountColumn = new DbHelper.ColumnDef("added_count", "INTEGER", null);
            if (DEBUG) {
                Log.d("WebAppsVisitInfoTable", "addAddedCountColumn sql: " + DbHelper.buildAddColumnSql("visit_info", addedCountColumn));
            }
            db.execSQL(DbHelper.buildAddColumnSql("visit_info", addedCountColumn));
        }
    }

    // Matches rows by url or start_url, whichever is given.
    private static String buildWhereClause(String url, String startUrl) {
        // Each value is quoted and its single quotes doubled by sqlEscapeString. If both values
        // are empty, the result is an empty string. InsertOrUpdateTransaction checks isValid
        // before it gets here.
        StringBuilder whereClause = new StringBuilder();
        if (!TextUtils.isEmpty(url)) {
            whereClause.append("(")
                    .append("url")
                    .append(" = ").append(DatabaseUtils.sqlEscapeString(url)).append(")");
        }
        // OR is added only when both parts are present. For example, url "a" and startUrl "b" give
        // (url = 'a') OR (start_url = 'b'), while url "a" alone gives (url = 'a').
        if (!whereClause.toString().isEmpty() && !TextUtils.isEmpty(startUrl)) {
            whereClause.append(" OR ");
        }
        if (!TextUtils.isEmpty(startUrl)) {
            whereClause.append("(")
                    .append("start_url")
                    .append(" = ").append(DatabaseUtils.sqlEscapeString(startUrl)).append(")");
        }
        return whereClause.toString();
    }

    private static String buildSelectSql(String url, String startUrl) {
        StringBuilder sql = new StringBuilder();
        // Example result: SELECT * FROM visit_info WHERE (url = 'a').
        sql.append("SELECT * FROM ").append("visit_info")
                .append(" WHERE ").append(buildWhereClause(url, startUrl));
        return sql.toString();
    }

    public static String buildSelectQuery(String url, String startUrl) {
        return buildSelectSql(url, startUrl);
    }

    public static String buildUpdateWhereClause(String url, String startUrl) {
        return buildWhereClause(url, startUrl);
    }

    public static ContentValues toValues(com.baidu.searchbox.browser.webapps.data.VisitInfo info) {
        return buildValues(info);
    }

    public static com.baidu.searchbox.browser.webapps.data.VisitInfo fromCursor(Cursor cursor) {
        return readVisitInfo(cursor);
    }

    /**
     * Reads the row the cursor is currently on, so the caller must have moved it first. The result
     * is null for a null or empty cursor. is_added is true only when the stored value is exactly
     * 1.
     */
    private static com.baidu.searchbox.browser.webapps.data.VisitInfo readVisitInfo(Cursor cursor) {
        com.baidu.searchbox.browser.webapps.data.VisitInfo info = null;
        if (cursor != null && cursor.getCount() != 0) {
            info = new com.baidu.searchbox.browser.webapps.data.VisitInfo();
            info.setUrl(cursor.getString(cursor.getColumnIndex("url")));
            info.setStartUrl(cursor.getString(cursor.getColumnIndex("start_url")));

            info.setCloseCount(cursor.getInt(
                    cursor.getColumnIndex("close_count")));
            info.setLastVisitTime(cursor.getLong(
                    cursor.getColumnIndex("last_visit_time")));
            info.setLastCloseTime(cursor.getLong(
                    cursor.getColumnIndex("last_close_time")));

            info.setAdded(1 == cursor.getInt(
                    cursor.getColumnIndex("is_added")));
            info.setAddedCount(cursor.getInt(
                    cursor.getColumnIndex("added_count")));
            info.setAddedTime(cursor.getLong(
                    cursor.getColumnIndex("added_time")));
        }
        return info;
    }

    /**
     * Receives the looked-up VisitInfo, or null when there is none.
     */
    public interface QueryCallback {

        void onResult(com.baidu.searchbox.browser.webapps.data.VisitInfo info);
    }
}
