/*
 * Writes one DownloadInfo as a new download_info row, adding a row on each call even when one with
 * the same url already exists.
 */
package com.baidu.searchbox.aps.a;

import android.database.sqlite.SQLiteDatabase;

import com.baidu.megapp.util.MegUtils;
import com.baidu.searchbox.aps.base.db.Transaction;

public class InsertTransaction extends Transaction {
    public final DownloadDatabase owner;
    public final DownloadDatabase.DownloadInfo info;

    public InsertTransaction(DownloadDatabase owner, DownloadDatabase.DownloadInfo info) {
        this.owner = owner;
        this.info = info;
    }

    @Override
    protected boolean performTransaction(SQLiteDatabase db) {
        boolean result = true;

        try {
            final String sql = "INSERT INTO " + "download_info(host, url, file_path, state, is_cancel, is_pause, current_bytes, total_bytes, start_time, update_time, pause_time, total_time, speed, fail_msg) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            // Values must follow the column list above. file must not be null for getAbsolutePath;
            // booleans are stored as 1 or 0, and state as the enum name that DownloadState.parse
            // reads back.
            Object[] args = {info.host, info.url, info.file.getAbsolutePath(), info.state.toString(), info.cancelled ? 1 : 0 , info.paused ? 1 : 0, info.currentBytes, info.totalBytes, info.startTime, info.updateTime, info.pauseTime, info.totalTime, info.speed, info.failMsg};
            db.execSQL(sql, args);
        } catch (Exception e) {
            // Any SQL error is absorbed and reported as false, with a stack trace only in debug
            // mode.
            result  = false;
            if (MegUtils.isDebug()) {
                e.printStackTrace();
            }
        }

        return result;
    }
}
