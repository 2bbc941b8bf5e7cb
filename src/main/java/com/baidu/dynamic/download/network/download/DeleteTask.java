/*
 * Removes the stored download record for one url and reports success as a boolean.
 */
package com.baidu.dynamic.download.network.download;

import android.database.sqlite.SQLiteDatabase;

import com.baidu.dynamic.download.config.DebugConfig;
import com.baidu.dynamic.download.db.DbTransaction;

public class DeleteTask extends DbTransaction {
    public final DownloadDatabase database;
    public final String url;

    public DeleteTask(DownloadDatabase database, String url) {
        this.database = database;
        this.url = url;
    }

    @Override
    protected boolean performTransaction(SQLiteDatabase db) {
        try {
            // Deletes every row whose url matches. A url with no row is not an error, so it still
            // returns true.
            db.execSQL("DELETE FROM download_info WHERE url=?", new String[] { url });
        } catch (Exception e) {
            if (DebugConfig.isDebug()) {
                e.printStackTrace();
            }
            // Any SQL failure is swallowed here, and the stack trace is printed only in debug
            // builds.
            return false;
        }
        return true;
    }
}
