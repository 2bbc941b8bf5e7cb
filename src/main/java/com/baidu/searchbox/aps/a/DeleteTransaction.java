/*
 * Deletes every download_info row whose url matches, as a Transaction queued through
 * DownloadDatabase.delete.
 */
package com.baidu.searchbox.aps.a;

import android.database.sqlite.SQLiteDatabase;

import com.baidu.megapp.util.MegUtils;
import com.baidu.searchbox.aps.base.db.Transaction;

public class DeleteTransaction extends Transaction {
    public final DownloadDatabase owner;
    public final String url;

    public DeleteTransaction(DownloadDatabase owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    @Override
    protected boolean performTransaction(SQLiteDatabase db) {
        boolean result = true;

        try {
            final String sql = "DELETE FROM download_info WHERE url=?";
            db.execSQL(sql, new String[]{url});
        } catch (Exception e) {
            // Any SQL error is absorbed and reported as false; the stack trace is printed only
            // when MegUtils.isDebug() is true.
            result = false;
            if (MegUtils.isDebug()) {
                e.printStackTrace();
            }
        }

        return result;
    }
}
