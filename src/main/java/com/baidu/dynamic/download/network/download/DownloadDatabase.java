/*
 * Stores one row per download in a SQLite table and maps rows to and from DownloadInfo objects. A
 * lazily created singleton owns the helper and a single-thread executor. insert, delete and update
 * wrap their arguments in transaction objects and queue them on that executor, so the writes run
 * one after another off the caller's thread and these methods return before the write happens.
 * query and queryAll read synchronously on the caller's thread, so a read right after a write may
 * not see it yet. Column positions in the SELECT statements must match the indexes the
 * DownloadInfo constructors read.
 */
package com.baidu.dynamic.download.network.download;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.baidu.dynamic.download.db.DbTransaction;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class DownloadDatabase extends SQLiteOpenHelper {
    // 所有下载记录的数据库
    public static volatile DownloadDatabase instance = null;
    public static Executor sExecutor;

    /**
     * Double-checked locking on the volatile instance. sExecutor is assigned inside the lock
     * before instance is published, so any caller that sees a non-null instance also sees the
     * executor. The context passed on later calls is ignored.
     */
    public static DownloadDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (DownloadDatabase.class) {
                if (instance == null) {
                    sExecutor = Executors.newSingleThreadExecutor(Executors.defaultThreadFactory());
                    instance = new DownloadDatabase(context);
                }
            }
        }
        return instance;
    }

    private DownloadDatabase(Context context) {
        // Opening a database file created with an older version number triggers onUpgrade.
        super(context, "dynamic_dl.db", null, 3);
    }

    /**
     * Flags are stored as INTEGER columns and read back as true for any nonzero value. progress
     * has no column, so it is never persisted.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // 新建数据表
        db.execSQL("CREATE TABLE "
                   + "download_info"
                   + "(_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                   + "host CHAR, "
                   + "url CHAR, "
                   + "file_path CHAR, "
                   + "state CHAR, "
                   + "is_cancel INTEGER, "
                   + "is_pause INTEGER, "
                   + "current_bytes INTEGER, "
                   + "total_bytes INTEGER, "
                   + "start_time INTEGER, "
                   + "update_time INTEGER, "
                   + "pause_time INTEGER, "
                   + "total_time INTEGER, "
                   + "speed INTEGER, "
                   + "fail_msg CHAR)");
    }

    /**
     * Drops the table before recreating it, so every stored download record is lost on a version
     * change and the table starts empty.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // 更新数据库
        db.execSQL("DROP TABLE IF EXISTS download_info");
        onCreate(db);
    }

    // 增
    public void insert(DownloadInfo info) {
        // Returns immediately; the row is written later on sExecutor, after any writes queued
        // before it.
        runTransaction(new InsertTask(this, info));
    }

    // 删
    public void delete(String url) {
        runTransaction(new DeleteTask(this, url));
    }

    // 改
    public void update(DownloadInfo newInfo) {
        runTransaction(new UpdateTask(this, newInfo));
    }

    // 查选一行数据
    public DownloadInfo query(String url) {
        // 生成查询语句
        Cursor cursor = getReadableDatabase().rawQuery(
                "SELECT host, file_path, state, is_cancel, is_pause, current_bytes, total_bytes, start_time, update_time, pause_time, total_time, speed, fail_msg "
                + "FROM "
                + "download_info"
                + " WHERE url=?",
                new String[] { url });

        // 返回结果
        try {
            // When several rows share the url, only the first is used. When no row matches, the
            // method returns null. url is not selected because the caller already supplies it.
            if (cursor.moveToFirst()) {
                return new DownloadInfo(url, cursor);
            } else {
                return null;
            }
        } finally {
            // Closed in finally, so the cursor is released even when the DownloadInfo constructor
            // throws.
            cursor.close();
        }
    }

    // 查询所有数据
    public List<DownloadInfo> queryAll() {
        List<DownloadInfo> list = new ArrayList<>();
        // url is selected last, as index 13, because DownloadInfo(Cursor) reads it there. An empty
        // table yields an empty list, not null.
        Cursor cursor = getReadableDatabase().rawQuery(
                "SELECT host, file_path, state, is_cancel, is_pause, current_bytes, total_bytes, start_time, update_time, pause_time, total_time, speed, fail_msg, url "
                + "FROM "
                + "download_info",
                null);
        try {
            if (cursor.moveToFirst()) {
                do {
                    list.add(new DownloadInfo(cursor));
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
        }

        return list;
    }

    /**
     * sExecutor has a single thread, so queued transactions never overlap each other.
     */
    public void runTransaction(DbTransaction dbTask) {
        Runnable task = new DbTaskRunnable(this, dbTask);
        sExecutor.execute(task);
    }

    public static class DownloadInfo {
        public String host; // 地址
        public File file; // 保存位置
        public String url; // 原 url
        /**
         * Default for a newly built record; both cursor constructors overwrite it with the stored
         * state.
         */
        public DownloadManager.State state = DownloadManager.State.NOT_START_YET; // 下载状态
        public boolean isCancel = false; // 是否取消了
        public boolean isPause = false; // 是否暂停中
        public int currentBytes = 0; // 已下载字节数
        public int totalBytes = 0; // 总字节数
        /**
         * Not stored in the table, so records loaded by query or queryAll keep 0 here.
         */
        public float progress = 0; // 当前进度
        public long startTime = 0; // 下载开始的时间戳
        public long updateTime = 0; // 更新时间
        public long pauseTime = 0; // 上次暂停的时间
        public long totalTime = 0; // 下载总时间
        public int speed = 0; // 下载速度
        public String failMsg; // 失败原因

        public DownloadInfo() {
        }

        public DownloadInfo(Cursor cursor) {
            host = cursor.getString(0);
            // A NULL file_path makes the File constructor throw NullPointerException.
            file = new File(cursor.getString(1));
            state = DownloadManager.State.fromString(cursor.getString(2));
            // Any nonzero stored value reads as true.
            isCancel = cursor.getInt(3) != 0;
            isPause = cursor.getInt(4) != 0;
            currentBytes = cursor.getInt(5);
            totalBytes = cursor.getInt(6);
            startTime = cursor.getLong(7);
            updateTime = cursor.getLong(8);
            pauseTime = cursor.getLong(9);
            totalTime = cursor.getLong(10);
            speed = cursor.getInt(11);
            failMsg = cursor.getString(12);
            url = cursor.getString(13);
        }

        /**
         * Uses the same mapping as the other constructor for indexes 0 to 12. url comes from the
         * argument because query's SELECT omits that column.
         */
        public DownloadInfo(String url, Cursor cursor) {
            this.url = url;

            host = cursor.getString(0);
            file = new File(cursor.getString(1));
            state = DownloadManager.State.fromString(cursor.getString(2));
            isCancel = cursor.getInt(3) != 0;
            isPause = cursor.getInt(4) != 0;
            currentBytes = cursor.getInt(5);
            totalBytes = cursor.getInt(6);
            startTime = cursor.getLong(7);
            updateTime = cursor.getLong(8);
            pauseTime = cursor.getLong(9);
            totalTime = cursor.getLong(10);
            speed = cursor.getInt(11);
            failMsg = cursor.getString(12);
        }
    }
}
