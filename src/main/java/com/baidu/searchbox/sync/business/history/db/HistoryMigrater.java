/*
 * Copies up to a given number of bookmark rows, read through BookmarkQueries, into the
 * visit_history table of a database handle supplied by the caller. migrate opens the cursor,
 * readModels turns each row into a VisitHistoryModel, and insertModels writes the models in a
 * single transaction. The cursor is closed in every path. The code works on the handle passed in
 * rather than opening its own, so it can run from VisitHistoryDBControl.onCreate while that
 * database is still being created.
 */
package com.baidu.searchbox.sync.business.history.db;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.baidu.searchbox.bookmark.favor.BookmarkQueries;
import com.baidu.searchbox.common.runtime.AppRuntime;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.sync.business.history.model.VisitHistoryModel;

import java.util.ArrayList;

public class HistoryMigrater {

    public static final boolean DEBUG = AppConfig.isDebug();

    public final Context mContext = AppRuntime.getAppContext();
    public final ContentResolver mContentResolver = mContext.getContentResolver();
    /**
     * This is the handle the rows are written to. It comes from the caller, which in this code is
     * the database being created in VisitHistoryDBControl.onCreate.
     */
    public final SQLiteDatabase mDb;

    public final VisitHistoryDBControl visitHistoryControl = VisitHistoryDBControl.getInstance();

    public HistoryMigrater(SQLiteDatabase db) {
        mDb = db;
    }

    public void migrate(int limit) {
        Cursor bookmarks = null;
        try {
            // The limit is passed as a trailing " LIMIT n" clause, so migrate(200) reads at most
            // 200 bookmarks. A null or empty cursor leaves the table untouched.
            bookmarks = BookmarkQueries.queryBookmarks(mContext, mContentResolver, null, null, null, " LIMIT "+String.valueOf(limit));
            if (bookmarks != null && bookmarks.getCount() > 0) {
                ArrayList<VisitHistoryModel> models = readModels(bookmarks);
                if (models.size() > 0) {
                    insertModels(models);
                }
            }
        }finally {
            if (bookmarks != null) {
                bookmarks.close();
            }
        }
    }

    private void insertModels(ArrayList<VisitHistoryModel> models) {
        mDb.beginTransaction();
        try {
            for(VisitHistoryModel model : models) {
                ContentValues values = visitHistoryControl.toContentValues(model);
                // An exception on one row is logged in debug builds and the row is skipped, so the
                // transaction still commits the other rows.
                try {
                    mDb.insert("visit_history", null, values);
                } catch (Exception e) {
                    if (DEBUG) {
                        Log.w("HistoryMigrater", "migrate insert error", e);
                    }
                }
            }
            mDb.setTransactionSuccessful();
        }finally {
            mDb.endTransaction();
        }
    }

    /**
     * Column indexes are looked up once and reused for every row. Fixed values mark each record as
     * an added, visible, enabled website entry. The url doubles as the unique key, so two
     * bookmarks with the same url leave one row after insertion, because the key column replaces
     * on conflict.
     */
    private ArrayList<VisitHistoryModel> readModels(Cursor cursor) {
        final int titleIndex = cursor.getColumnIndex(BookmarkQueries.BookmarkColumns.TITLE);
        final int urlIndex = cursor.getColumnIndex(BookmarkQueries.BookmarkColumns.URL);
        final int createdIndex = cursor.getColumnIndex(BookmarkQueries.BookmarkColumns.CREATED_COLUMN);
        final int dateIndex = cursor.getColumnIndex(BookmarkQueries.BookmarkColumns.DATE);
        final int visitIndex = cursor.getColumnIndex(BookmarkQueries.BookmarkColumns.VISITS_COLUMN);

        final ArrayList<VisitHistoryModel> result = new ArrayList<>(cursor.getCount());
        while (cursor.moveToNext()) {
            final String title = cursor.getString(titleIndex);
            final String url = cursor.getString(urlIndex);
            final long created = cursor.getLong(createdIndex);
            final long date = cursor.getLong(dateIndex);
            final int visits = cursor.getInt(visitIndex);
            VisitHistoryModel model = new VisitHistoryModel();
            model.key = url;
            model.templateId = "website";
            model.status = "add";
            model.title = title;
            model.url = url;
            model.dataType = "1";
            model.visible = "visible";
            model.enabled = "enable";
            model.createTime = String.valueOf(created);
            // The bookmark's date feeds both the modify time and the visit time. The visit count
            // is carried in syncFlag, which VisitHistoryValues writes to the visits column.
            model.modifyTime = String.valueOf(date);
            model.timestamp = String.valueOf(date);
            model.syncFlag = visits;
            model.isFavored = false;
            model.uid = "";
            result.add(model);
        }
        return result;
    }
}
