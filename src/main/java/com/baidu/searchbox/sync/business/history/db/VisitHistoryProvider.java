/*
 * Serves the visit_history table through content URIs under this app's authority. UriMatcher sorts
 * each URI into all, single id, ukey or favor, and each operation supports only some of these,
 * throwing IllegalArgumentException on the rest. Insert keys rows by ukey: inside one transaction
 * it either bumps the visit count of an existing row or adds a new one. Favor updates rewrite a
 * semicolon-separated uid list on each selected row. Every successful change notifies
 * HISTORY_ALL_URI, which is also the notification URI set on every query cursor, so all observers
 * refresh on any write.
 */
package com.baidu.searchbox.sync.business.history.db;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.PageUtility.AppConfig;

/**
 * The VisitHistory for WebView.
 */
public class VisitHistoryProvider extends ContentProvider {
    /** LOG TAG */
    public static final String TAG = VisitHistoryProvider.class.getSimpleName();

    public static final boolean DEBUG = AppConfig.isDebug();

    /**
     * Built from the package name, so each app build has its own authority.
     */
    public static final String AUTHORITY = AppContextHolder.getPackageName()
            + ".box_visit_history";

    public static final Uri HISTORY_ALL_URI = Uri.parse("content://" + AUTHORITY + "/history/all");
    /**
     * Base for URIs returned by insert; appending an id gives a path that matches history/#.
     */
    public static final Uri HISTORY_URI = Uri.parse("content://" + AUTHORITY + "/history");
    public static final Uri FAVOR_URI = Uri.parse("content://" + AUTHORITY + "/history/favor");

    /**
     * Match codes returned by URI_MATCHER; they drive the switch in each operation.
     */
    public static final int HISTORY_VALUE_ALL = 1;
    public static final int HISTORY_VALUE_ID = 2;
    public static final int HISTORY_VALUE_UKEY = 3;
    public static final int HISTORY_VALUE_FAVOR = 4;



    public static final UriMatcher URI_MATCHER;

    /**
     * Holds the database helper, created on first use.
     */
    private static final class DbHolder {
        /**
         * Fetched when DbHolder is first initialized, which happens on the first getDbHelper call,
         * not when the provider is created.
         */
        public static final VisitHistoryDBControl INSTANCE;
        static {
            INSTANCE = VisitHistoryDBControl.getInstance();
        }

        public static VisitHistoryDBControl getInstance() {
            return INSTANCE;
        }
    }

    private VisitHistoryDBControl getDbHelper() {
        return DbHolder.getInstance();
    }

    /**
     * Opens no database here; the helper is obtained lazily on the first operation.
     */
    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(final Uri uri, final String[] projection, final String selection,
            final String[] selectionArgs, final String sortOrder) {
        final SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables("visit_history");

        switch(URI_MATCHER.match(uri)) {
            // ukey and all URIs behave the same here: only the caller's selection filters rows.
            case HISTORY_VALUE_UKEY:
            case HISTORY_VALUE_ALL:
                break;

            case HISTORY_VALUE_ID:
                // Segment 1 is the number after "history/", e.g. ".../history/42" gives "42"; the
                // # pattern matches digits only.
                final String id = uri.getPathSegments().get(1);
                builder.appendWhere("_id=" + id);
                break;

            default:
                throw new IllegalArgumentException("Unknown URL");
        }
        final String orderBy;
        // Without a sort order, rows come newest first by visittime.
        if (TextUtils.isEmpty(sortOrder)) {
            orderBy = "visittime" + " DESC";
        } else {
            orderBy = sortOrder;
        }

        final Cursor c = builder.query(getDbHelper().getReadableDatabase(), projection, selection,
                selectionArgs, null, null, orderBy, null);
        if (DEBUG) {
            Log.d(TAG, "history query finish uri = " + uri + ", count = " + c.getCount());
        }
        // Registered on HISTORY_ALL_URI, the URI every write path notifies, so this cursor sees
        // changes made through any URI.
        c.setNotificationUri(getContext().getContentResolver(), HISTORY_ALL_URI);

        return c;
    }


    @Override
    public String getType(final Uri uri) {
        final int match = URI_MATCHER.match(uri);
        // ukey and id both report a single-item type; the favor URI is not listed and throws.
        switch(match) {
            case HISTORY_VALUE_ALL:
                return "vnd.android.cursor.dir/histories";
            case HISTORY_VALUE_ID:
                return "vnd.android.cursor.item/history";
            case HISTORY_VALUE_UKEY:
                return "vnd.android.cursor.item/history";
            default:
                throw new IllegalArgumentException("Unknown URL");
        }
    }

    /**
     * 浏览器侧不支持插入收藏
     * @see #FAVOR_URI
     */
    @Override
    public Uri insert(final Uri uri, final ContentValues values) {
        final int match = URI_MATCHER.match(uri);
        // Only the all URI accepts inserts; id, ukey and favor URIs throw.
        if (match != HISTORY_VALUE_ALL) {
            throw new IllegalArgumentException("unknwn URI " + uri);
        }
        if (values == null) {
            throw new IllegalArgumentException("values is null!");
        }

        // ukey is the lookup key that decides between updating and inserting, so it is required.
        final String ukey = values.getAsString("ukey");
        if (TextUtils.isEmpty(ukey)) {
            throw new IllegalArgumentException("ukey is null!");
        }

        // Each missing timestamp is filled with the current time in milliseconds as a string.
        final String timestamp = values.getAsString("visittime");
        if (TextUtils.isEmpty(timestamp)) {
            values.put("visittime", String.valueOf(System.currentTimeMillis()));
        }
        String createTime = values.getAsString("createtime");
        if (TextUtils.isEmpty(createTime)) {
            values.put("createtime", String.valueOf(System.currentTimeMillis()));
        }
        String modifyTime = values.getAsString("modifytime");
        if (TextUtils.isEmpty(modifyTime)) {
            values.put("modifytime", String.valueOf(System.currentTimeMillis()));
        }

        final SQLiteDatabase db = getDbHelper().getWritableDatabase();
        long rowId = 0;
        Cursor cursor = null;
        // The ukey lookup and the following write share one transaction so they apply together.
        db.beginTransaction();
        try {
            final String ukeyEq = "ukey=?";
            cursor = db.query("visit_history", null, ukeyEq, new String[] { ukey }, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                // The stored visit count is read as text, parsed and raised by one, e.g. "3"
                // becomes 4.
                values.put("visits", Integer.parseInt(
                        cursor.getString(cursor.getColumnIndex("visits"))) + 1);
                // db.update returns the number of rows changed, so on this path rowId takes the
                // existing row's _id when that count is positive.
                final int count = db.update("visit_history", values, ukeyEq, new String[] {ukey});
                rowId = count > 0 ? cursor.getLong(cursor.getColumnIndex("_id")) : 0;
            } else {
                // "ukey" is passed as the null-column hack that SQLite needs for an insert with no
                // values.
                rowId = db.insert("visit_history", "ukey", values);
            }
            db.setTransactionSuccessful();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            db.endTransaction();
        }
        Uri ret = null;
        if (rowId > 0) {
            ret = ContentUris.withAppendedId(HISTORY_URI, rowId);
            getContext().getContentResolver().notifyChange(HISTORY_ALL_URI, null);
        }
        return ret;
    }

    @Override
    public int delete(final Uri uri, final String selection, final String[] selectionArgs) {
        final SQLiteDatabase db = getDbHelper().getWritableDatabase();
        final int match = URI_MATCHER.match(uri);
        int deleted = 0;

        switch(match) {
            case HISTORY_VALUE_ALL: {
                // The all and ukey cases both pass the caller's selection unchanged; a null
                // selection deletes every row.
                deleted = db.delete("visit_history", selection, selectionArgs);
                break;
            }

            case HISTORY_VALUE_ID: {
                final String id = uri.getPathSegments().get(1);
                // Scopes the caller's selection to one row, e.g. id 42 with "visits>1" gives
                // "_id=42 AND (visits>1)".
                final String where = "_id" + "=" + id
                        + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : "");
                deleted = db.delete("visit_history", where, selectionArgs);
                break;
            }

            case HISTORY_VALUE_UKEY: {
                deleted = db.delete("visit_history", selection, selectionArgs);
                break;
            }
            default: {
                throw new IllegalArgumentException("Unknown URL");
            }
        }
        // Observers are notified only when a row was actually removed.
        if (deleted > 0) {
            getContext().getContentResolver().notifyChange(HISTORY_ALL_URI, null);
        }
        return deleted;
    }

    @Override
    public int update(final Uri uri, final ContentValues values, final String selection, final String[] selectionArgs) {
        final SQLiteDatabase db = getDbHelper().getWritableDatabase();
        final int match = URI_MATCHER.match(uri);
        int updated = 0;

        switch(match) {
            case HISTORY_VALUE_ALL: {
                updated = db.update("visit_history", values, selection, selectionArgs);
                break;
            }
            case HISTORY_VALUE_ID: {
                final String id = uri.getPathSegments().get(1);
                final String where = "_id" + "=" + id
                        + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : "");
                updated = db.update("visit_history", values, where, selectionArgs);
                break;
            }
            case HISTORY_VALUE_UKEY: {
                updated = db.update("visit_history", values, selection, selectionArgs);
                break;
            }
            // The favor URI works only here; query, getType, insert and delete all reject it.
            case HISTORY_VALUE_FAVOR: {
                updated = updateFavor(values, selection, selectionArgs);
                break;
            }
            default: {
                throw new IllegalArgumentException("Unknown URL");
            }
        }

        if (updated > 0) {
            getContext().getContentResolver().notifyChange(HISTORY_ALL_URI, null);
        }
        return updated;
    }

    private int updateFavor(final ContentValues values, final String selection, final String[] selectionArgs) {
        // Any missing argument makes this a no-op that returns 0, so update sends no notification.
        if (selection == null || selectionArgs == null || values == null) {
            return 0;
        }
        final boolean isFavor = values.getAsBoolean("isfavored");
        String uid = values.getAsString("uid");
        if (TextUtils.isEmpty(uid)) {
            // Rows without a user id are tagged with "anony" instead.
            uid = "anony";
        }
        final SQLiteDatabase db = getDbHelper().getWritableDatabase();
        int affects = 0;
        Cursor cursor = null;
        db.beginTransaction();
        try {
            // The caller's selection picks the rows whose uid lists are rewritten.
            cursor = db.query("visit_history", null, selection, selectionArgs, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                affects = updateFavorRows(db, cursor, isFavor, uid);
            }
            db.setTransactionSuccessful();

        } catch (Exception e) {
            if (DEBUG) {
                Log.w(TAG, "updateFavorStatus exception", e);
            }

        } finally {
            if (cursor != null) {
                cursor.close();
            }
            db.endTransaction();
        }
        return affects;
    }

    private int updateFavorRows(final SQLiteDatabase db, final Cursor cursor, final boolean isFavor, final String uid) {
        final int ukeyIndex = cursor.getColumnIndex("ukey");
        final int uidIndex = cursor.getColumnIndex("uid");

        int affects = 0;
        // The cursor starts before the first row, so moveToNext visits every row from the start.
        while (cursor.moveToNext()) {
            final String curUkey = cursor.getString(ukeyIndex);
            String curUid = cursor.getString(uidIndex);
            if (isFavor) {
                    curUid = appendUid(uid, curUid);
            } else {
                curUid = removeUid(curUid, uid);
            }
            final ContentValues cv = new ContentValues(1);
            cv.put("uid", curUid);
            // Each row is rewritten by its own ukey, and the update counts are summed into the
            // return value.
            affects += db.update("visit_history", cv,
                    "ukey" + "=?", new String[] { curUkey });
        }
        return affects;
    }

    /**
     * Appends to the semicolon list, e.g. uid "u2" with "u1" gives "u1;u2", or just "u2" when the
     * list is empty; existing entries are not checked.
     */
    private String appendUid(final String uid, final String curUids) {
        if (!TextUtils.isEmpty(curUids)) {
            return curUids + ";" + uid;
        } else {
            return uid;
        }
    }

    /**
     * Drops every copy of uid from the list, e.g. removing "b" from "a;b;c" builds "a;c;" and
     * trims the final separator to give "a;c".
     */
    private String removeUid(final String curUids, final String uid) {
        String newUid = "";
        if (!TextUtils.isEmpty(curUids)) {
            String[] uids = curUids.split(";");
            final StringBuilder builder = new StringBuilder();
            for (String u : uids) {
                if (!TextUtils.isEmpty(uid) && !uid.equals(u)) {
                    builder.append(u).append(";");
                }
            }
            if (builder.length() > 0) {
                builder.deleteCharAt(builder.length() - 1);
            }
            newUid = builder.toString();
        }
        return newUid;
    }

    static {
        // Because # matches only digits, "history/ukey" goes to the ukey code and "history/42"
        // goes to the id code.
        URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
        URI_MATCHER.addURI(AUTHORITY, "history/all", HISTORY_VALUE_ALL);
        URI_MATCHER.addURI(AUTHORITY, "history/#", HISTORY_VALUE_ID);
        URI_MATCHER.addURI(AUTHORITY, "history/ukey", HISTORY_VALUE_UKEY);
        URI_MATCHER.addURI(AUTHORITY, "history/favor", HISTORY_VALUE_FAVOR);
    }
}
