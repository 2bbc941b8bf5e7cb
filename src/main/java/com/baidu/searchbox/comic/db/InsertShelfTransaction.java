/*
 * Inserts each comic of a list into comic_shelf as one DbTransaction and reports whether any
 * insert succeeded. Items without a description get the current time in milliseconds first.
 */
package com.baidu.searchbox.comic.db;

import android.content.ContentValues;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.baidu.searchbox.comic.model.ComicChapterManager;
import com.baidu.searchbox.sync.core.db.DbTransaction;

import java.util.List;

public final class InsertShelfTransaction extends DbTransaction {
    public final List items;

    public InsertShelfTransaction(List list) {
        this.items = list;
    }

    @Override
    protected boolean performTransaction(SQLiteDatabase db) {
        boolean success = false;

        int size = items.size();

        for (int i = 0; i < size; i++) {
            ComicChapterManager item = (ComicChapterManager) items.get(i);
            // This writes into the caller's own item, so the caller sees the filled description
            // afterwards.
            if (TextUtils.isEmpty(item.description)) {
                item.description = String.valueOf(System.currentTimeMillis());
            }
            try {
                // ComicDao turns the item into the column values for the shelf row.
                ContentValues record = ComicDao.toShelfValues(item);
                // insertOrThrow throws on failure instead of returning -1; a comic_id already on
                // the shelf replaces its old row through the table's conflict rule.
                final long result = db.insertOrThrow("comic_shelf", null, record);
                if(result >= 0) {
                    success = true;
                }
            } catch (SQLException e) {
                // A failed insert is skipped and the remaining items are still tried.
                if (ComicDao.DEBUG) {
                    e.printStackTrace();
                }
            }
        }

        return success;
    }
}
