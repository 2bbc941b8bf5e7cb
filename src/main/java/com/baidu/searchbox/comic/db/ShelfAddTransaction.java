/*
 * Inserts one comic into comic_shelf inside a DbTransaction, using the columns from
 * ComicDao.toShelfValues. It returns true when insertOrThrow gives a row id and false on an
 * SQLException. addToShelf runs it with ShelfAddChangeListener as its callback.
 */
package com.baidu.searchbox.comic.db;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.baidu.searchbox.comic.model.ComicChapterManager;
import com.baidu.searchbox.sync.core.db.DbTransaction;

public final class ShelfAddTransaction extends DbTransaction {

    public final ComicChapterManager comic;

    public ShelfAddTransaction(ComicChapterManager comic) {
        this.comic = comic;
    }

    @Override
    protected boolean performTransaction(SQLiteDatabase db) {
        boolean inserted = false;
        try {
            long ret = db.insertOrThrow("comic_shelf", null, ComicDao.toShelfValues(comic));
            if (ret >= 0) {
                inserted = true;
            }
        } catch (SQLException e) {
            if(ComicDao.DEBUG) {
                e.printStackTrace();
            }
        }
        return inserted;
    }
}
