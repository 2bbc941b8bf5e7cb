/*
 * Rewrites the one top_bar_list row whose _id equals the item's id with all of the item's column
 * values.
 */
package com.baidu.searchbox.follow.followaddrlist.db;

import android.database.sqlite.SQLiteDatabase;

import com.baidu.searchbox.follow.db.DbTransaction;

/**
 * 更新 top bar 项目的事务
 */
public class UpdateTopBarItemTransaction extends DbTransaction {
    public final TopBarDao dao;
    public final TopBarItem item;

    public UpdateTopBarItemTransaction(TopBarDao dao, TopBarItem item) {
        this.dao = dao;
        this.item = item;
    }

    @Override
    protected boolean performTransaction(SQLiteDatabase db) {
        db.update("top_bar_list",
                TopBarDao.valuesOf(dao, item),
                "_id=?", new String[]{String.valueOf(item.getId())});
        // Reports success whatever happened: the count of rows changed by update is ignored, so an
        // id with no matching row still returns true.
        return true;
    }
}
