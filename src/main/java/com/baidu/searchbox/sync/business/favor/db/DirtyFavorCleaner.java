/*
 * Within one database transaction, two UPDATE statements on the favor table remove the two old
 * root directories given by BookmarkQueries.iosRootDirOld and iosRootDirNew. The first moves every
 * row whose parent is either root up to the top level (empty parent) and marks it "add". The
 * second marks the two directory rows themselves, matched by ukey, as "del". Both statements stamp
 * the same modify time, and any exception makes the method report false instead of propagating.
 */
package com.baidu.searchbox.sync.business.favor.db;

import android.database.sqlite.SQLiteDatabase;

import com.baidu.searchbox.bookmark.favor.BookmarkQueries;
import com.baidu.searchbox.database.DatabaseTransaction;
import com.baidu.searchbox.sync.util.SyncLog;

public final class DirtyFavorCleaner extends DatabaseTransaction {

    @Override
    protected boolean performTransaction(SQLiteDatabase db) {
        boolean ok = true;
        try {
            // Taken once, so both updates write the same modify time and the log below measures
            // elapsed time from this point.
            long start = System.currentTimeMillis();

            String cvContent1 = FavorTable.parent.name() + " = \"\", ";
            String cvContent2 = FavorTable.status + " = \"add\", ";
            // The time is written as a quoted string of epoch milliseconds; each fragment ends in
            // ", " or a space so the pieces join into valid SQL.
            String cvContent3 = FavorTable.modifytime + " = \"" + start + "\" ";

            String selection1 = FavorTable.parent.name() + " = \"" + BookmarkQueries.iosRootDirOld + "\" ";
            String selection2 = FavorTable.parent.name() + " = \"" + BookmarkQueries.iosRootDirNew + "\"";

            StringBuilder sql1 = new StringBuilder();
            sql1.append("UPDATE ").append("favor").append(" ");
            sql1.append("SET ").append(cvContent1).append(cvContent2).append(cvContent3);
            // With a start of 1000 this yields: UPDATE favor SET parent = "", status = "add",
            // modifytime = "1000" WHERE parent = "<old root>" OR parent = "<new root>".
            sql1.append("WHERE ").append(selection1).append("OR ").append(selection2);

            // 将这两个目录本身标记为删除
            cvContent1 = FavorTable.status.name() + " = \"del\", ";
            cvContent2 = FavorTable.modifytime + " = \"" + start + "\" ";
            selection1 = FavorTable.ukey.name() + " = \"" + BookmarkQueries.iosRootDirOld + "\" ";
            selection2 = FavorTable.ukey.name() + " = \"" + BookmarkQueries.iosRootDirNew + "\"";

            StringBuilder sql2 = new StringBuilder();
            sql2.append("UPDATE ").append("favor").append(" ");
            sql2.append("SET ").append(cvContent1).append(cvContent2);
            sql2.append("WHERE ").append(selection1).append("OR ").append(selection2);

            db.execSQL(sql1.toString());
            // The directory update runs second, so a root row whose parent is the other root is
            // first set to "add" by sql1 and still ends up "del".
            db.execSQL(sql2.toString());

            long end = System.currentTimeMillis();
            SyncLog.debug(FavorDbHelper.TAG, "cleanDirtyFavorData: time=" + (end - start));
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure in building or executing the SQL is reported as false rather than thrown
            // to the caller.
            ok = false;
        }

        return ok;
    }

}
