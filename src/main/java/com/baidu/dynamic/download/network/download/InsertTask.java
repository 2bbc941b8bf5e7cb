/*
 * Adds one download record as a new row, binding each DownloadInfo field to its column and leaving
 * _id for SQLite to assign.
 */
package com.baidu.dynamic.download.network.download;

import android.database.sqlite.SQLiteDatabase;

import com.baidu.dynamic.download.config.DebugConfig;
import com.baidu.dynamic.download.db.DbTransaction;

public class InsertTask extends DbTransaction {
    public final DownloadDatabase.DownloadInfo info;
    public final DownloadDatabase database;

    public InsertTask(DownloadDatabase database, DownloadDatabase.DownloadInfo info) {
        this.database = database;
        this.info = info;
    }

    @Override
    protected boolean performTransaction(SQLiteDatabase db) {
        // The fourteen values bind in the same order as the column list, with flags written as 1
        // or 0. info.file and info.state are read inside the try, so a null there fails as an
        // exception and the method returns false.
        try {
            // 构造插入语句
            db.execSQL(
                    "INSERT INTO "
                    + "download_info"
                    + "(host, url, file_path, state, is_cancel, is_pause, current_bytes, total_bytes, start_time, update_time, pause_time, total_time, speed, fail_msg) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                    new Object[] {
                        info.host,
                        info.url,
                        info.file.getAbsolutePath(),
                        info.state.toString(),
                        info.isCancel ? 1 : 0 ,
                        info.isPause ? 1 : 0 ,
                        info.currentBytes,
                        info.totalBytes,
                        info.startTime,
                        info.updateTime,
                        info.pauseTime,
                        info.totalTime,
                        info.speed,
                        info.failMsg
                    });
        } catch (Exception e) {
            if (DebugConfig.isDebug()) {
                e.printStackTrace();
            }
            // No existing row is checked for first, so inserting a url that is already stored adds
            // a second row.
            return false;
        }
        return true;
    }
}
