/*
 * Deletes the comic_shelf row of each comic in a list as one DbTransaction and reports whether any
 * row was removed.
 */
package com.baidu.searchbox.comic.db;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.baidu.searchbox.comic.model.ComicChapterManager;
import com.baidu.searchbox.sync.core.db.DbTransaction;

import java.util.List;

public final class DeleteShelfTransaction extends DbTransaction {
    public final List items;

    public DeleteShelfTransaction(List list) {
        this.items = list;
    }

    @Override
    protected boolean performTransaction(SQLiteDatabase db) {
        boolean result = false;

        // One-slot argument array reused for every delete; its value is overwritten before each
        // call.
        final String[] temp = new String[1];
        for (Object item : items) {
            // Every list element must be a ComicChapterManager, or the cast throws.
            ComicChapterManager comic = (ComicChapterManager) item;
            try {
                temp[0] = comic.comicId;
                int affectedRows = db.delete("comic_shelf", "comic_id=?", temp);
                // One matching row is enough: three ids of which only one exists still give true.
                if (affectedRows != 0) {
                    result = true;
                }
            } catch (SQLException e) {
                // A failing delete is skipped and the loop goes on with the next item.
                if (ComicDao.DEBUG) {
                    e.printStackTrace();
                }
            }

        }

        return result;
    }
}
