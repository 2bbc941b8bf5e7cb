package com.baidu.searchbox.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The "urldata_cache" table of SearchBox.db: the last data fetched from a url, one row a url.
 */
public final class UrlDataCacheControl extends DBControl {
    /** The columns of urldata_cache. */
    public enum UrlDataCacheColumn {
        _id, url, data, time
    }

    private static volatile UrlDataCacheControl sInstance;

    private UrlDataCacheControl(Context context, Executor executor, SQLiteOpenHelper openHelper) {
        super(context, executor, openHelper);
    }

    public static UrlDataCacheControl getInstance(Context context) {
        if (sInstance == null) {
            synchronized (UrlDataCacheControl.class) {
                if (sInstance == null) {
                    Context app = context.getApplicationContext();
                    Executor executor = Executors.newSingleThreadExecutor();
                    sInstance = new UrlDataCacheControl(app, executor,
                            DbOpenHelper.getInstance(app, "SearchBox.db", DB_VERSION, executor));
                }
            }
        }
        return sInstance;
    }

    /** The selection of the row of {@code url}, with the url quoted into it. */
    public static String urlSelectionOf(UrlDataCacheControl control, String url) {
        return UrlDataCacheColumn.url.name() + "=" + DatabaseUtils.sqlEscapeString(url);
    }

    /** Stores the data of the url, replacing what was cached for it. */
    public void saveData(String url, byte[] data) {
        ContentValues values = new ContentValues();
        values.put(UrlDataCacheColumn.data.name(), data);
        values.put(UrlDataCacheColumn.time.name(), System.currentTimeMillis());
        if (getData(url) != null) {
            runTransaction(new UrlDataCacheUpdateTransaction(this, values, url));
        } else {
            values.put(UrlDataCacheColumn.url.name(), url);
            runTransaction(new UrlDataCacheInsertTransaction(this, values));
        }
    }

    /** The data cached for the url, or null. */
    public byte[] getData(String url) {
        Cursor c = mOpenHelper.getReadableDatabase().query("urldata_cache",
                new String[] {UrlDataCacheColumn.data.name()}, UrlDataCacheColumn.url.name() + "=?",
                new String[] {url}, null, null, null);
        try {
            return c.moveToFirst() ? c.getBlob(0) : null;
        } finally {
            c.close();
        }
    }
}
