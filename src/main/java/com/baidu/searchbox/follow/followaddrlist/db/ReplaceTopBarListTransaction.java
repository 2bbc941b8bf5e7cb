package com.baidu.searchbox.follow.followaddrlist.db;

import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.baidu.searchbox.follow.db.DbTransaction;

import java.util.List;
import java.util.Map;

/**
 * 替换 top bar 列表的事务
 */
public class ReplaceTopBarListTransaction extends DbTransaction {
    /**
     * Snapshot of existing rows, keyed by item id, is taken before the delete so each item's badge
     * can be carried over to the rows that replace it.
     */
    public final TopBarDao dao;
    public final List items;

    public ReplaceTopBarListTransaction(TopBarDao dao, List items) {
        this.dao = dao;
        this.items = items;
    }

    @Override
    protected boolean performTransaction(SQLiteDatabase db) {
        int insertCount = 0;

        if (items != null && items.size() > 0) {
            // 先查询数据库中已有数据的镜像
            Map<String, String> backUps = TopBarDao.clickTimeMapOf(dao, db);

            // 清空 top_bar_list 表
            db.delete("top_bar_list", null, null);

            // 插入新数据，并用镜像数据替换其中的部分字段
            for (Object item : items) {
                TopBarItem item2 = (TopBarItem) item;
                // A non-empty click time stored for the same id overrides the incoming one. Empty
                // or missing values keep the item's own.
                String original = backUps.get(item2.getId());
                if (!TextUtils.isEmpty(original)) {
                    item2.setLastClickTime(original);
                }

                if (db.insert("top_bar_list", null, TopBarDao.valuesOf(dao, item2)) != -1) {
                    insertCount++;
                }
            }
        }

        // A null or empty list leaves the table untouched and reports success. Otherwise every
        // insert must return a row id.
        return items == null || insertCount == items.size();
    }
}
