/*
 * Sets need_new_tip on the comic_shelf rows with a given comic_id as one transaction step,
 * returning true when the statement ran without SQLException.
 */
package com.baidu.searchbox.comic.db;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.baidu.searchbox.sync.core.db.DbTransaction;

public final class UpdateShelfTipTransaction extends DbTransaction {
    public final boolean needNewTip;
    public final String comicId;

    public UpdateShelfTipTransaction(boolean needNewTip, String comicId) {
        this.needNewTip = needNewTip;
        this.comicId = comicId;
    }

    @Override
    protected boolean performTransaction(SQLiteDatabase db) {
        boolean status = false;

        StringBuilder sb = new StringBuilder();
        sb.append("update comic_shelf set need_new_tip=");
        // The flag is written in as a literal 1 or 0 and only comicId is bound, so false gives
        // need_new_tip=0 where comic_id=?.
        sb.append(needNewTip ? "1" : "0");
        sb.append(" where comic_id=?");
        String sql = sb.toString();

        try {
            db.execSQL(sql, new Object[]{comicId});
            // Also reached when no row has that comic_id, since an update matching nothing is not
            // an error.
            status = true;
        } catch (SQLException e) {
            if (ComicDao.DEBUG) {
                e.printStackTrace();
            } else {
                // Outside debug builds a failed update is reported as not done
                status = false;
            }
        }

        return status;
    }
}
