/*
 * Loads the display columns of follow rows (_id, uk, title, logo, remark, vipType, pinyin) into
 * FollowAddrItem objects, one per row. getColumns names the projection and parseCursor reads the
 * same names back. Adding a column therefore means changing both methods and the setter calls in
 * the loop.
 */
package com.baidu.searchbox.follow.followaddrlist.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteException;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.util.Utility;

import java.util.ArrayList;
import java.util.List;

public class FollowAddrQueryHandler extends DbControl.QueryHandler {

    public final DbControl owner;

    public FollowAddrQueryHandler(DbControl owner) {
        // The qualified super call is needed because QueryHandler is an inner class of DbControl;
        // it ties this handler to owner.
        owner.super();
        this.owner = owner;
    }

    @Override
    public String[] getColumns() {
        return new String[]{"_id",
                "uk",
                "title",
                "logo",
                "remark",
                "vipType",
                "pinyin"
        };
    }

    @Override
    public List<FollowAddrItem> parseCursor(Cursor cursor) {
        List<FollowAddrItem> items = new ArrayList<FollowAddrItem>();
        try {
            if (cursor != null && cursor.moveToFirst()) {
                // Column indexes are looked up once before the loop rather than per row.
                int idIndex = cursor.getColumnIndex("_id");
                int ukIndex = cursor.getColumnIndex("uk");
                int titleIndex = cursor.getColumnIndex("title");
                int logoIndex = cursor.getColumnIndex("logo");
                int remarkIndex = cursor.getColumnIndex("remark");
                int vipTypeIndex = cursor.getColumnIndex("vipType");
                int pinyinIndex = cursor.getColumnIndex("pinyin");

                do {
                    FollowAddrItem item = new FollowAddrItem();
                    //id
                    item.setId(cursor.getString(idIndex));
                    //uk
                    item.setUk(cursor.getString(ukIndex));
                    //title
                    item.setTitle(cursor.getString(titleIndex));
                    //logo
                    item.setLogo(cursor.getString(logoIndex));
                    //remark
                    item.setRemark(cursor.getString(remarkIndex));
                    //vipType
                    item.setVipType(cursor.getString(vipTypeIndex));
                    //pinyin
                    item.setPinyin(cursor.getString(pinyinIndex));

                    items.add(item);
                } while (cursor.moveToNext());

            }
        } catch (SQLiteException error) {
            Log.e("Follow_DbControl", "mIMGroupSelectQueryHandler parseCursor", error);
        } finally {

            Utility.closeSafely(cursor);
        }
        return items;
    }
}
