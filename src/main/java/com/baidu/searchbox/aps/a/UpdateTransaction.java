/*
 * Overwrites the stored fields of every row whose url equals info.url; file_path is not updated,
 * and nothing changes when no row matches.
 */
package com.baidu.searchbox.aps.a;

import android.database.sqlite.SQLiteDatabase;

import com.baidu.megapp.util.MegUtils;
import com.baidu.searchbox.aps.base.db.Transaction;

public class UpdateTransaction extends Transaction {
    public final DownloadDatabase owner;
    public final DownloadDatabase.DownloadInfo info;

    public UpdateTransaction(DownloadDatabase owner, DownloadDatabase.DownloadInfo info) {
        this.owner = owner;
        this.info = info;
    }

    @Override
    protected boolean performTransaction(SQLiteDatabase db) {
        boolean result = true;

        try {
            final String sql = "UPDATE " + "download_info SET host=?, state=?, is_cancel=?, is_pause=?, current_bytes=?, total_bytes=?, start_time=?, update_time=?, pause_time=?, total_time=?, speed=?, fail_msg=? WHERE url=?";
            // Values must follow the SET placeholders, with url last for the WHERE clause; state
            // is written as the enum name.
            Object[] args = {info.host, info.state.toString(), info.cancelled, info.paused, info.currentBytes, info.totalBytes, info.startTime, info.updateTime, info.pauseTime, info.totalTime, info.speed, info.failMsg, info.url };
            db.execSQL(sql, args);
        } catch (Exception e) {
            // Any SQL error is absorbed and reported as false, with a stack trace only in debug
            // mode.
            result = false;
            if (MegUtils.isDebug()) {
                e.printStackTrace();
            }
        }

        return  result;
    }
}
