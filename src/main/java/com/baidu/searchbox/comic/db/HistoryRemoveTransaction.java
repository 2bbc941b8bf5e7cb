/*
 * Deletes from comic_history each row whose comic_id matches an item of the list, all within one
 * DbTransaction. A single whereArgs array is reused, with its one slot overwritten for each item.
 * The result is true if any delete removed a row, and an SQLException skips only that item. For
 * example, ids A and B with only A stored give true.
 */
package com.baidu.searchbox.comic.db;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.baidu.searchbox.comic.model.ComicChapterManager;
import com.baidu.searchbox.sync.core.db.DbTransaction;

import java.util.Iterator;
import java.util.List;

public final class HistoryRemoveTransaction extends DbTransaction {

    public final List items;

    public HistoryRemoveTransaction(List items) {
        this.items = items;
    }

    @Override
    protected boolean performTransaction(SQLiteDatabase db) {
        boolean result = false;
        String[] whereArgs = new String[1];
        for (Iterator it = this.items.iterator(); it.hasNext();) {
            ComicChapterManager comic = (ComicChapterManager) it.next();
            try {
                whereArgs[0] = comic.comicId;
                if (db.delete("comic_history", "comic_id=?", whereArgs) > 0) {
                    result = true;
                }
            } catch (SQLException e) {
                if(ComicDao.DEBUG){
                    e.printStackTrace();
                }
            }
        }
        return result;
    }
}
