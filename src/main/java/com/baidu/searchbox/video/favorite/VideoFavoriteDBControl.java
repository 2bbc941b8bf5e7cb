/*
 * Stores favourite videos in the videoplayfavorite table of SearchBox.db and reads them back as
 * VideoFavoriteItem objects. getInstance builds the one instance with the application context and
 * a single-thread executor that it also gives to DbOpenHelper. It creates the table before
 * publishing the instance, and since the constructor is private, every other method can assume the
 * table exists. Writes hand insert, update and delete task objects to the DBControl transaction
 * methods. Reads query the open helper directly, and the list reads return the latest updateTimer
 * first.
 */
package com.baidu.searchbox.video.favorite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;

import com.baidu.searchbox.database.DBControl;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The videoplayfavorite table of SearchBox.db: one row a favourite video, keyed by videoid.
 */
public final class VideoFavoriteDBControl extends DBControl {
    private static final String TABLE_NAME = "videoplayfavorite";

    /**
     * Volatile so that a thread skipping the synchronized block in getInstance sees the instance
     * only after the table was created and the object was fully built.
     */
    private static volatile VideoFavoriteDBControl sInstance;

    /** The columns of videoplayfavorite. */
    public enum VideoFavoriteTable {
        _id,
        videoid,
        playprogress,
        sourcetype,
        endplaytime,
        title,
        url,
        videocurlength,
        videototallength,
        isfinish,
        videoActors,
        updateTimer,
        updateEpisodes,
        playerEpisodes,
        totalEpisodes,
        iconUrl,
        isUpdate,
        favoriteType
    }

    private VideoFavoriteDBControl(Context context, Executor executor, DbOpenHelper helper) {
        super(context, executor, helper);
    }

    public static VideoFavoriteDBControl getInstance(Context context) {
        if (sInstance == null) {
            synchronized (VideoFavoriteDBControl.class) {
                if (sInstance == null) {
                    Context app = context.getApplicationContext();
                    Executor executor = Executors.newSingleThreadExecutor();
                    VideoFavoriteDBControl control = new VideoFavoriteDBControl(app, executor,
                            DbOpenHelper.getInstance(app, "SearchBox.db", DB_VERSION, executor));
                    // Only _id gets a type, so SQLite stores every other value with the type it
                    // was bound with. Because of IF NOT EXISTS an existing table is left as it is,
                    // so a column added to the enum later is not added to a table that already
                    // exists.
                    StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ("
                            + VideoFavoriteTable._id.name() + " INTEGER PRIMARY KEY AUTOINCREMENT");
                    // Columns follow the enum's declaration order; _id is skipped because it was
                    // already written above with its key clause.
                    for (VideoFavoriteTable column : VideoFavoriteTable.values()) {
                        if (column != VideoFavoriteTable._id) {
                            sql.append(", ").append(column.name());
                        }
                    }
                    // The finished statement reads CREATE TABLE IF NOT EXISTS videoplayfavorite
                    // (_id INTEGER PRIMARY KEY AUTOINCREMENT, videoid, playprogress, ...,
                    // favoriteType).
                    control.mOpenHelper.getWritableDatabase().execSQL(sql.append(")").toString());
                    sInstance = control;
                }
            }
        }
        return sInstance;
    }

    /** The row values of the item. */
    public static ContentValues getContentValues(VideoFavoriteDBControl control, VideoFavoriteItem item) {
        // _id is left out, so SQLite assigns it on insert; each of the other seventeen enum
        // columns is filled from a getter of the item.
        ContentValues values = new ContentValues();
        values.put(VideoFavoriteTable.videoid.name(), item.getId());
        values.put(VideoFavoriteTable.playprogress.name(), item.getPlayProgress());
        values.put(VideoFavoriteTable.sourcetype.name(), item.getSourceType());
        values.put(VideoFavoriteTable.endplaytime.name(), item.getStartPlayTime());
        values.put(VideoFavoriteTable.title.name(), item.getTitle());
        values.put(VideoFavoriteTable.url.name(), item.getUrl());
        values.put(VideoFavoriteTable.videocurlength.name(), item.getVideoCurLength());
        values.put(VideoFavoriteTable.videototallength.name(), item.getVideoTotalLength());
        values.put(VideoFavoriteTable.isfinish.name(), item.getIsFinish());
        values.put(VideoFavoriteTable.videoActors.name(), item.getVideoActors());
        values.put(VideoFavoriteTable.updateTimer.name(), item.getUpdateTimer());
        values.put(VideoFavoriteTable.updateEpisodes.name(), item.getUpdateEpisodes());
        values.put(VideoFavoriteTable.playerEpisodes.name(), item.getPlayerEpisodes());
        values.put(VideoFavoriteTable.totalEpisodes.name(), item.getTotalEpisodes());
        values.put(VideoFavoriteTable.iconUrl.name(), item.getIconUrl());
        values.put(VideoFavoriteTable.isUpdate.name(), item.getIsUpdate());
        values.put(VideoFavoriteTable.favoriteType.name(), item.getFavoriteType());
        return values;
    }

    /** The ids as a list of quoted SQL literals, for an IN clause. */
    public String joinIds(String[] ids) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < ids.length; i++) {
            if (i > 0) {
                builder.append(',');
            }
            // sqlEscapeString wraps each id in single quotes and doubles any quote inside it, so
            // {"a", "b'c"} becomes 'a','b''c'. An empty array gives an empty string, and the array
            // must not be null because ids.length is read.
            builder.append(DatabaseUtils.sqlEscapeString(ids[i]));
        }
        return builder.toString();
    }

    /** Adds the item; async queues the write instead of running it now. */
    public void addFavorite(VideoFavoriteItem item, boolean async) {
        if (async) {
            // Both branches build the same insert task; only the DBControl method that runs it
            // differs.
            enqueueTransaction(new VideoFavoriteInsertTask(this, item));
        } else {
            runTransaction(new VideoFavoriteInsertTask(this, item));
        }
    }

    public void updateFavorite(VideoFavoriteItem item) {
        runTransaction(new VideoFavoriteUpdateTask(this, item));
    }

    public void deleteFavorite(String id) {
        runTransaction(new VideoFavoriteDeleteTask(this, new String[]{id}));
    }

    /** Deletes the rows of the ids on the executor, then tells the listener. */
    public void deleteFavorites(final DBFinishListener listener, String[] ids) {
        final VideoFavoriteDeleteTask task = new VideoFavoriteDeleteTask(this, ids);
        // The delete and the callback both run on mExecutor rather than on the caller's thread, so
        // onFinished is called on that thread, after runTransaction returns.
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                runTransaction(task);
                // A null listener is allowed; the delete still runs.
                if (listener != null) {
                    listener.onFinished();
                }
            }
        });
    }

    /** The favourite with the id, or null. */
    public VideoFavoriteItem queryFavorite(String id) {
        Cursor cursor = mOpenHelper.getReadableDatabase().query(TABLE_NAME, null,
                VideoFavoriteTable.videoid.name() + " =? ", new String[]{id}, null, null, null);
        try {
            List<VideoFavoriteItem> items = VideoFavoriteItem.fromCursor(cursor);
            // When fromCursor gives a list, its first item is returned; the finally block closes
            // the cursor even if reading throws.
            return items == null ? null : items.get(0);
        } finally {
            cursor.close();
        }
    }

    /** All favourites, newest update first; the caller closes the cursor. */
    public Cursor getFavoritesCursor() {
        // The returned cursor stays open; getAllFavorites closes it after reading it.
        return mOpenHelper.getReadableDatabase().query(TABLE_NAME, null, null, null, null, null,
                VideoFavoriteTable.updateTimer.name() + " DESC");
    }

    public List<VideoFavoriteItem> getAllFavorites() {
        Cursor cursor = getFavoritesCursor();
        try {
            List<VideoFavoriteItem> items = VideoFavoriteItem.fromCursor(cursor);
            // A null from fromCursor becomes an empty list, so this method never returns null.
            return items == null ? new ArrayList<VideoFavoriteItem>() : items;
        } finally {
            cursor.close();
        }
    }
}
