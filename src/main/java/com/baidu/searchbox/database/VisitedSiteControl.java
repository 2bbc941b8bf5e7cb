package com.baidu.searchbox.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.searchbox.ng.browser.explore.model.VisitedSiteItem;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The pages the browser visits, in SearchBox.db: each visit is logged in "visitedlog", and the
 * page's row of "bookmarks" (the history and the bookmarks, bookmark=1 for the latter) counts
 * its visits and keeps the date of the last one.
 */
public final class VisitedSiteControl extends DBControl {
    /** The columns of the bookmarks table. */
    public enum BookmarksTable {
        _id, title, url, host, visits, date, created, description, bookmark, favicon, directory;

        public static final String TABLE_NAME = "bookmarks";
    }

    private static volatile VisitedSiteControl sInstance;

    private VisitedSiteControl(Context context, Executor executor, SQLiteOpenHelper openHelper) {
        super(context, executor, openHelper);
    }

    public static VisitedSiteControl getInstance(Context context) {
        if (sInstance == null) {
            synchronized (VisitedSiteControl.class) {
                if (sInstance == null) {
                    Context app = context.getApplicationContext();
                    Executor executor = Executors.newSingleThreadExecutor();
                    sInstance = new VisitedSiteControl(app, executor,
                            DbOpenHelper.getInstance(app, "SearchBox.db", DB_VERSION, executor));
                }
            }
        }
        return sInstance;
    }

    /** Logs a visit of the page and counts it in the page's history row (queued). */
    public void addVisitedSite(VisitedSiteItem site) {
        if (site == null || TextUtils.isEmpty(site.getUrl())) {
            return;
        }
        VisitedSiteItem visit = new VisitedSiteItem(site);
        if (visit.getTime() <= 0) {
            visit.setTime(System.currentTimeMillis());
        }
        ContentValues values = new ContentValues();
        values.put("url", visit.getUrl());
        values.put("title", visit.getTitle());
        values.put("time", visit.getTime());
        enqueueTransaction(new VisitedSiteInsertTransaction(this, values, visit));
    }

    /**
     * Counts one visit of the page in its bookmarks row, taking its title when it has one; a page
     * without a row gets a history row (bookmark=0).
     */
    public static void processVisitedSite(VisitedSiteControl control, VisitedSiteItem site) {
        SQLiteDatabase db = control.mOpenHelper.getWritableDatabase();
        String url = site.getUrl();
        long time = site.getTime() > 0 ? site.getTime() : System.currentTimeMillis();
        Cursor c = db.query(BookmarksTable.TABLE_NAME, new String[] {BookmarksTable._id.name(),
                BookmarksTable.visits.name()}, BookmarksTable.url.name() + "=?", new String[] {url}, null, null, null);
        try {
            ContentValues values = new ContentValues();
            values.put(BookmarksTable.date.name(), time);
            if (!TextUtils.isEmpty(site.getTitle())) {
                values.put(BookmarksTable.title.name(), site.getTitle());
            }
            if (c.moveToFirst()) {
                values.put(BookmarksTable.visits.name(), c.getInt(1) + 1);
                db.update(BookmarksTable.TABLE_NAME, values, BookmarksTable._id.name() + "=?",
                        new String[] {String.valueOf(c.getLong(0))});
            } else {
                values.put(BookmarksTable.url.name(), url);
                values.put(BookmarksTable.host.name(), Uri.parse(url).getHost());
                values.put(BookmarksTable.visits.name(), 1);
                values.put(BookmarksTable.created.name(), time);
                values.put(BookmarksTable.bookmark.name(), 0);
                db.insert(BookmarksTable.TABLE_NAME, null, values);
            }
        } finally {
            c.close();
        }
    }
}
