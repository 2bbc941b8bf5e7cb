/*
 * Inserts a list of comics into comic_history inside one DbTransaction, first filling an empty
 * sourceUrl with the current time so that last_read_time is set. Each insert is tried on its own,
 * so an SQLException skips only that item and the loop goes on. The result is true when at least
 * one row went in.
 */
package com.baidu.searchbox.comic.db;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.baidu.searchbox.comic.model.ComicChapterManager;
import com.baidu.searchbox.sync.core.db.DbTransaction;

import java.util.List;

public final class HistoryAddAllTransaction extends DbTransaction {

    /**
     * Raw list: each element is cast to ComicChapterManager, so an element of any other type
     * throws ClassCastException.
     */
    public final List items;

    public HistoryAddAllTransaction(List items) {
        this.items = items;
    }

    @Override
    protected boolean performTransaction(SQLiteDatabase db) {
        boolean inserted = false;
        int count = items.size();
        // With three items where only the second insert throws, two rows are added and true is
        // returned.
        for (int i = 0; i < count; i++) {
            ComicChapterManager comic = (ComicChapterManager) items.get(i);
            if (TextUtils.isEmpty(comic.sourceUrl)) {
                comic.sourceUrl = String.valueOf(System.currentTimeMillis());
            }
            try {
                long ret = db.insertOrThrow("comic_history", null, ComicDao.toHistoryValues(comic));
                if (ret >= 0) {
                    inserted = true;
                }
            } catch (SQLException e) {
                if(ComicDao.DEBUG) {
                    e.printStackTrace();
                }
            }
        }
        return inserted;
    }
}
