/*
 * Keeps download records in one SQLite table behind a single shared instance. Reads (getAll,
 * queryByUrl) run synchronously on the caller's thread and return DownloadInfo rows. Inserts,
 * updates and deletes are wrapped in Transaction objects and queued on one single-thread executor,
 * which runs them one at a time in submission order and returns to the caller at once. Each of the
 * two DownloadInfo cursor constructors maps column positions from one of the two SELECT
 * statements, so the column lists and the index order must stay in step.
 */
package com.baidu.searchbox.aps.a;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

import com.baidu.searchbox.aps.base.db.Transaction;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class DownloadDatabase  extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "dl.db";
    /**
     * Raising this number triggers onUpgrade, which drops the table and every stored download.
     */
    private static final int DATABASE_VERSION       = 3;
    private static final String DOWNLOAD_INFO       = "download_info";

    /**
     * is_cancel and is_pause hold integers that are read back as true when nonzero; state holds
     * the enum name as text and is parsed by DownloadState.parse.
     */
    private static final String DOWNLOAD_INFO_CREATE =
            "CREATE TABLE "     + DOWNLOAD_INFO +                     "(" +
                    BaseColumns._ID         + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "host"                  + " CHAR, " +
                    "url"                   + " CHAR, " +
                    "file_path"             + " CHAR, " +
                    "state"                 + " CHAR, " +
                    "is_cancel"             + " INTEGER, " +
                    "is_pause"              + " INTEGER, " +
                    "current_bytes"         + " INTEGER, " +
                    "total_bytes"           + " INTEGER, " +
                    "start_time"            + " INTEGER, " +
                    "update_time"           + " INTEGER, " +
                    "pause_time"            + " INTEGER, " +
                    "total_time"            + " INTEGER, " +
                    "speed"                 + " INTEGER, " +
                    "fail_msg"              + " CHAR" +
                    ")";

    /**
     * Volatile so the unlocked first check in getInstance sees a fully constructed instance.
     */
    public static volatile DownloadDatabase instance;
    /**
     * Created together with instance under the same lock, so it exists before any instance can
     * queue work.
     */
    public static Executor executor;

    public static class DownloadInfo {
        public String host;
        public String url;
        public File file;
        public DownloadManager.DownloadState state = DownloadManager.DownloadState.NOT_START_YET;
        public boolean cancelled = false;
        public boolean paused = false;
        public int currentBytes = 0;
        public int totalBytes = 0;
        /**
         * Not stored in the table and not read from a cursor, so it is 0 on every loaded row.
         */
        public float progress = 0;
        public long startTime = 0;
        public long updateTime = 0;
        public long pauseTime = 0;
        public long totalTime = 0;
        public int speed = 0;
        public String failMsg;

        public DownloadInfo() {

        }

        /**
         * Column order must match the SELECT in queryByUrl, indices 0 host through 12 fail_msg;
         * url comes from the argument because that query does not select it.
         */
        public DownloadInfo(String url, Cursor cursor) {
            this.url = url;
            this.host = cursor.getString(0);
            // A row with a null file_path makes new File throw a NullPointerException.
            this.file = new File(cursor.getString(1));
            this.state = DownloadManager.DownloadState.parse(cursor.getString(2));
            this.cancelled = cursor.getInt(3) != 0;
            this.paused = cursor.getInt(4) != 0;
            this.currentBytes = cursor.getInt(5);
            this.totalBytes = cursor.getInt(6);
            this.startTime = cursor.getLong(7);
            this.updateTime = cursor.getLong(8);
            this.pauseTime = cursor.getLong(9);
            this.totalTime = cursor.getLong(10);
            this.speed = cursor.getInt(11);
            this.failMsg = cursor.getString(12);
        }

        /**
         * Column order must match the SELECT in getAll, which adds url as index 13.
         */
        public DownloadInfo(Cursor cursor) {
            this.host = cursor.getString(0);
            this.file = new File(cursor.getString(1));
            this.state = DownloadManager.DownloadState.parse(cursor.getString(2));
            this.cancelled = cursor.getInt(3) != 0;
            this.paused = cursor.getInt(4) != 0;
            this.currentBytes = cursor.getInt(5);
            this.totalBytes = cursor.getInt(6);
            this.startTime = cursor.getLong(7);
            this.updateTime = cursor.getLong(8);
            this.pauseTime = cursor.getLong(9);
            this.totalTime = cursor.getLong(10);
            this.speed = cursor.getInt(11);
            this.failMsg = cursor.getString(12);
            this.url = cursor.getString(13);
        }
    }

    private DownloadDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public static DownloadDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (DownloadDatabase.class) {
                if (instance == null) {
                    executor = Executors.newSingleThreadExecutor(Executors.defaultThreadFactory());
                    // Only the context from the first call is used; later contexts are ignored.
                    instance = new DownloadDatabase(context);
                }
            }
        }
        return instance;
    }

    public List<DownloadInfo> getAll() {
        List<DownloadInfo> result = new ArrayList<>();
        // Runs on the caller's thread, so writes still waiting on the executor are not yet visible
        // here.
        final SQLiteDatabase db = getReadableDatabase();

        final String sql = "SELECT host, file_path, state, is_cancel, is_pause, current_bytes, total_bytes, start_time, update_time, pause_time, total_time, speed, fail_msg, url FROM " + DOWNLOAD_INFO;
        final Cursor cursor = db.rawQuery(sql, null);
        try {
            // An empty table gives an empty list, not null.
            if (cursor.moveToFirst()) {
                do {
                    result.add(new DownloadInfo(cursor));
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
        }

        return result;
    }

    // Inserts a new download row on the background executor.
    public void execute(DownloadInfo info) {
        Transaction transaction = new InsertTransaction(this, info);
        runTransaction(transaction);
    }

    /**
     * Returns as soon as the work is queued; the caller gets no completion signal.
     */
    public void runTransaction(Transaction transaction) {
        TransactionRunnable runnable = new TransactionRunnable(this, transaction);
        executor.execute(runnable);
    }

    public void delete(String url) {
        Transaction transaction = new DeleteTransaction(this, url);
        runTransaction(transaction);
    }

    /**
     * Returns null when no row matches; if several rows share the URL, only the first one the
     * cursor returns is used.
     */
    public DownloadInfo queryByUrl(String url) {
        final SQLiteDatabase db = getReadableDatabase();

        final String sql = "SELECT host, file_path, state, is_cancel, is_pause, current_bytes, total_bytes, start_time, update_time, pause_time, total_time, speed, fail_msg FROM " + DOWNLOAD_INFO + " WHERE url=?";
        final Cursor cursor = db.rawQuery(sql, new String[]{url});
        DownloadInfo info;
        try {
            info = cursor.moveToFirst() ? new DownloadInfo(url, cursor) : null;
        } finally {
            cursor.close();
        }

        return info;
    }

    public void update(DownloadInfo info) {
        Transaction transaction = new UpdateTransaction(this, info);
        runTransaction(transaction);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(DOWNLOAD_INFO_CREATE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any upgrade discards all rows instead of migrating them.
        db.execSQL("DROP TABLE IF EXISTS " + DOWNLOAD_INFO);
        onCreate(db);
    }
}
