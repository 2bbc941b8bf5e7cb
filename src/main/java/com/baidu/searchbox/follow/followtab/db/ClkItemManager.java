/*
 * Stores and reads one account's follow tab clicks in the follow_click table, through the shared
 * database that FollowItemManager.open creates. Each instance is bound to one uid when it is
 * built. insert appends a row, and getAllClicks returns that uid's rows oldest first.
 */
package com.baidu.searchbox.follow.followtab.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/**
 * The follow tab clicks of one account (table follow_click of follow_tab.db).
 */
public class ClkItemManager {
    private final Context mContext;
    private final String mUid;

    public ClkItemManager(Context context, String uid) {
        mContext = context;
        // A null uid becomes the empty string, so clicks made without an account share one key.
        mUid = uid == null ? "" : uid;
    }

    public void insert(ClickItem item) {
        ContentValues values = new ContentValues();
        values.put("uid", mUid);
        values.put("item_id", item.itemId);
        values.put("category", item.category);
        values.put("time", item.time);
        FollowItemManager.open(mContext).insert(FollowItemManager.TABLE_CLICK, null, values);
    }

    public List<ClickItem> getAllClicks() {
        List<ClickItem> clicks = new ArrayList<>();
        // Ordering by rowid returns the rows in insert order; the projection's column order fixes
        // the indexes 0, 1 and 2 read below.
        Cursor c = FollowItemManager.open(mContext).query(FollowItemManager.TABLE_CLICK,
                new String[]{"item_id", "category", "time"}, "uid=?", new String[]{mUid},
                null, null, "rowid");
        try {
            while (c.moveToNext()) {
                ClickItem item = new ClickItem();
                item.itemId = c.getString(0);
                item.category = c.getInt(1);
                item.time = c.getLong(2);
                clicks.add(item);
            }
        } finally {
            c.close();
        }
        return clicks;
    }
}
