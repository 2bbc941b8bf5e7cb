/*
 * Saves and reads the server's per-category signs for one account in the follow_sign table of the
 * shared follow_tab.db. insertSigns writes each sign on its own with replace-on-conflict, so the
 * table holds at most one sign per category, and getAllSigns reads them back for that uid.
 */
package com.baidu.searchbox.follow.followtab.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * The follow list signs of one account, one per category (table follow_sign of follow_tab.db).
 */
public class SignVersionManager {
    private final Context mContext;
    private final String mUid;

    public SignVersionManager(Context context, String uid) {
        mContext = context;
        mUid = uid == null ? "" : uid;
    }

    /**
     * A new sign replaces the stored one of its category.
     */
    public void insertSigns(List<SignVersion> signs) {
        SQLiteDatabase db = FollowItemManager.open(mContext);
        for (SignVersion sign : signs) {
            ContentValues values = new ContentValues();
            values.put("uid", mUid);
            values.put("category", sign.category);
            values.put("sign", sign.sign);
            // CONFLICT_REPLACE swaps out the row with the same (uid, category). Storing category 1
            // with sign "b" over "a" leaves one row holding "b", and within one list the last sign
            // given for a category wins.
            db.insertWithOnConflict(FollowItemManager.TABLE_SIGN, null, values,
                    SQLiteDatabase.CONFLICT_REPLACE);
        }
    }

    public List<SignVersion> getAllSigns() {
        List<SignVersion> signs = new ArrayList<>();
        // The query has no order clause, so the signs come back in no set order.
        Cursor c = FollowItemManager.open(mContext).query(FollowItemManager.TABLE_SIGN,
                new String[]{"category", "sign"}, "uid=?", new String[]{mUid}, null, null, null);
        try {
            while (c.moveToNext()) {
                SignVersion sign = new SignVersion();
                sign.category = c.getInt(0);
                sign.sign = c.getString(1);
                signs.add(sign);
            }
        } finally {
            c.close();
        }
        return signs;
    }
}
