/*
 * Overwrites the stored record for a url with the current values of a DownloadInfo. file_path is
 * not in the SET list, so this update never changes the saved path.
 */
package com.baidu.dynamic.download.network.download;

import android.database.sqlite.SQLiteDatabase;

import com.baidu.dynamic.download.config.DebugConfig;
import com.baidu.dynamic.download.db.DbTransaction;

public class UpdateTask extends DbTransaction {
    public final DownloadDatabase database;
    public final DownloadDatabase.DownloadInfo info;

    public UpdateTask(DownloadDatabase database, DownloadDatabase.DownloadInfo info) {
        this.database = database;
        this.info = info;
    }

    @Override
    protected boolean performTransaction(SQLiteDatabase db) {
        // The flags are passed as Boolean objects, which the platform binds as 1 or 0, the same as
        // InsertTask stores. The WHERE clause updates every row with this url, and a url with no
        // row still returns true.
        try {
            // 更新数据库
            db.execSQL(
                    "UPDATE download_info SET host=?, state=?, is_cancel=?, is_pause=?, current_bytes=?, total_bytes=?, "
                    + "start_time=?, update_time=?, pause_time=?, total_time=?, speed=?, fail_msg=? WHERE url=?",
                    new Object[] {
                        info.host, info.state.toString(), info.isCancel, info.isPause, info.currentBytes,
                        info.totalBytes, info.startTime, info.updateTime, info.pauseTime,
                        info.totalTime, info.speed, info.failMsg, info.url
                    });
        } catch (Exception e) {
            if (DebugConfig.isDebug()) {
                e.printStackTrace();
            }
            return false;
        }
        return true;
    }
}
