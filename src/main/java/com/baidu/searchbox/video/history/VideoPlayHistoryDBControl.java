/*
 * Stores the video play history in the videoplayhistory table of SearchBox.db and reads it back as
 * lists of VideoPlayHistoryItem. getInstance creates the one instance with the application
 * context, creates the table, and keeps that context in the static mContext, which notifyChanged
 * uses to reach VideoHistoryManager. Writes are passed as transaction objects to runTransaction.
 * Every read goes through the private query method, which maps each row to an item and orders the
 * rows by endplaytime, latest first.
 */
package com.baidu.searchbox.video.history;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.baidu.searchbox.database.DBControl;

import java.util.ArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The videoplayhistory table of SearchBox.db: one row a played video, keyed by videoid (the MD5
 * of its URL). Writes run on the caller's thread through the history transactions.
 */
public final class VideoPlayHistoryDBControl extends DBControl {
    /** The application context, which the transactions hand to VideoHistoryManager. */
    public static Context mContext;

    private static volatile VideoPlayHistoryDBControl sInstance;

    /** The columns of videoplayhistory. */
    public enum VideoPlayHistoryTable {
        _id,
        videoid,
        playprogress,
        sourcetype,
        url,
        title,
        endplaytime,
        videocurlength,
        videototallength,
        vid,
        videotype,
        idx;

        public static final String TABLE_NAME = "videoplayhistory";
    }

    private VideoPlayHistoryDBControl(Context context, Executor executor, DbOpenHelper helper) {
        super(context, executor, helper);
    }

    public static VideoPlayHistoryDBControl getInstance(Context context) {
        if (sInstance == null) {
            synchronized (VideoPlayHistoryDBControl.class) {
                if (sInstance == null) {
                    Context app = context.getApplicationContext();
                    Executor executor = Executors.newSingleThreadExecutor();
                    VideoPlayHistoryDBControl control = new VideoPlayHistoryDBControl(app, executor,
                            DbOpenHelper.getInstance(app, "SearchBox.db", DB_VERSION, executor));
                    // videoid has no UNIQUE constraint, so several rows may share an id; a lookup
                    // by id returns the row with the latest endplaytime.
                    control.mOpenHelper.getWritableDatabase().execSQL("CREATE TABLE IF NOT EXISTS "
                            + VideoPlayHistoryTable.TABLE_NAME + " ("
                            + VideoPlayHistoryTable._id.name() + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                            + VideoPlayHistoryTable.videoid.name() + " TEXT, "
                            + VideoPlayHistoryTable.playprogress.name() + " TEXT, "
                            + VideoPlayHistoryTable.sourcetype.name() + " INTEGER DEFAULT 0, "
                            + VideoPlayHistoryTable.url.name() + " TEXT, "
                            + VideoPlayHistoryTable.title.name() + " TEXT, "
                            + VideoPlayHistoryTable.endplaytime.name() + " INTEGER DEFAULT 0, "
                            + VideoPlayHistoryTable.videocurlength.name() + " TEXT DEFAULT '0', "
                            + VideoPlayHistoryTable.videototallength.name() + " TEXT DEFAULT '0', "
                            + VideoPlayHistoryTable.vid.name() + " TEXT, "
                            + VideoPlayHistoryTable.videotype.name() + " TEXT, "
                            + VideoPlayHistoryTable.idx.name() + " TEXT)");
                    // mContext is set before sInstance, so it is non-null for any code that
                    // already holds the instance. Before the first getInstance call it is still
                    // null.
                    mContext = app;
                    sInstance = control;
                }
            }
        }
        return sInstance;
    }

    /**
     * Writes the item over the row with its id, or, for an item without id, over the rows with its
     * title; adds a row when there is none.
     */
    public void insertHistory(VideoPlayHistoryItem item) {
        // An id that has a stored row goes to the by-id update. An id without a row falls through
        // to the insert. A null or empty id goes to the by-title update when some row has the same
        // title, otherwise to the insert. For example, id "" and title "A" with a row titled "A"
        // takes the title branch.
        if (!TextUtils.isEmpty(item.getId())) {
            if (getHistoryItem(item.getId()) != null) {
                runTransaction(new UpdateHistoryByIdTransaction(this, item));
                return;
            }
        } else if (!query(VideoPlayHistoryTable.title.name() + " =? ", new String[]{item.getTitle()}).isEmpty()) {
            runTransaction(new UpdateHistoryByTitleTransaction(this, item));
            return;
        }
        // Reached only when no row matched by id or, for an item without id, by title.
        runTransaction(new InsertHistoryTransaction(this, item));
    }

    /** Deletes the rows whose videoid is id. */
    public void deleteHistory(String id) {
        runTransaction(new DeleteHistoryByIdTransaction(this, id));
    }

    public void deleteByVid(String vid) {
        runTransaction(new DeleteHistoryByVidTransaction(this, vid));
    }

    /** Tells the history's listeners that the stored history changed. */
    public void notifyChanged() {
        VideoHistoryManager.getInstance(mContext).notifyListeners();
    }

    public void clearAll() {
        runTransaction(new ClearHistoryTransaction(this));
    }

    /** The row whose videoid is id, or null; a null id (a video without a page URL) has none. */
    public VideoPlayHistoryItem getHistoryItem(String id) {
        // Returning early keeps a null id from being bound as a query argument.
        if (id == null) {
            return null;
        }
        ArrayList<VideoPlayHistoryItem> items = query(VideoPlayHistoryTable.videoid.name() + " =? ", new String[]{id});
        // Rows come sorted by endplaytime descending, so among duplicates the most recently played
        // row is returned.
        return items.isEmpty() ? null : items.get(0);
    }

    /** The row whose vid is vid, or null. */
    public VideoPlayHistoryItem queryPlayHistory(String vid) {
        // As in getHistoryItem, the first row is the most recently played one with that vid.
        ArrayList<VideoPlayHistoryItem> items = query(VideoPlayHistoryTable.vid.name() + " =? ", new String[]{vid});
        return items.isEmpty() ? null : items.get(0);
    }

    /** The rows that have a vid. */
    public ArrayList<VideoPlayHistoryItem> queryHistoryItems() {
        // Both tests are needed: a vid that was never written is NULL, and one written empty is
        // ''. No arguments are passed because the clause has no placeholders.
        return query(VideoPlayHistoryTable.vid.name() + " IS NOT NULL AND " + VideoPlayHistoryTable.vid.name()
                + " != ''", null);
    }

    public ArrayList<VideoPlayHistoryItem> queryAllHistoryItems() {
        return query(null, null);
    }

    private ArrayList<VideoPlayHistoryItem> query(String selection, String[] args) {
        ArrayList<VideoPlayHistoryItem> items = new ArrayList<>();
        SQLiteDatabase db = mOpenHelper.getReadableDatabase();
        // A null selection reads every row. The order is endplaytime DESC in every case, so each
        // list the public methods return is latest first.
        Cursor cursor = db.query(VideoPlayHistoryTable.TABLE_NAME, null, selection, args, null, null,
                VideoPlayHistoryTable.endplaytime.name() + " DESC");
        try {
            while (cursor.moveToNext()) {
                VideoPlayHistoryItem item = new VideoPlayHistoryItem();
                item.setId(cursor.getString(cursor.getColumnIndex(VideoPlayHistoryTable.videoid.name())));
                item.setPlayProgress(cursor.getString(cursor.getColumnIndex(VideoPlayHistoryTable.playprogress.name())));
                item.setSourceType(cursor.getInt(cursor.getColumnIndex(VideoPlayHistoryTable.sourcetype.name())));
                item.setUrl(cursor.getString(cursor.getColumnIndex(VideoPlayHistoryTable.url.name())));
                item.setTitle(cursor.getString(cursor.getColumnIndex(VideoPlayHistoryTable.title.name())));
                // The endplaytime column is read into the item's start play time.
                item.setStartPlayTime(cursor.getLong(cursor.getColumnIndex(VideoPlayHistoryTable.endplaytime.name())));
                item.setVideoCurLength(cursor.getString(cursor.getColumnIndex(VideoPlayHistoryTable.videocurlength.name())));
                item.setVideoTotalLength(cursor.getString(cursor.getColumnIndex(VideoPlayHistoryTable.videototallength.name())));
                item.setVid(cursor.getString(cursor.getColumnIndex(VideoPlayHistoryTable.vid.name())));
                item.setVideoType(cursor.getString(cursor.getColumnIndex(VideoPlayHistoryTable.videotype.name())));
                item.setIndex(cursor.getString(cursor.getColumnIndex(VideoPlayHistoryTable.idx.name())));
                items.add(item);
            }
        } finally {
            cursor.close();
        }
        return items;
    }
}
