/*
 * Reads the _id, dataSign and lastClickTime columns of follow rows into FollowAddrItem objects,
 * leaving every other field null or zero. getColumns supplies the projection, and parseCursor
 * reads those same names back to turn the rows into a list.
 */
package com.baidu.searchbox.follow.followaddrlist.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteException;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.util.Utility;

import java.util.ArrayList;
import java.util.List;

public class DataSignQueryHandler extends DbControl.QueryHandler {

    public final DbControl owner;

    public DataSignQueryHandler(DbControl owner) {
        // QueryHandler is an inner class of DbControl, so the qualified super call binds this
        // handler to the given owner instance.
        owner.super();
        this.owner = owner;
    }

    @Override
    public String[] getColumns() {
        return new String[]{"_id",
                "dataSign",
                "lastClickTime"
        };
    }

    @Override
    public List<FollowAddrItem> parseCursor(Cursor cursor) {
        List<FollowAddrItem> items = new ArrayList<FollowAddrItem>();
        try {
            if (cursor != null && cursor.moveToFirst()) {
                int idIndex = cursor.getColumnIndex("_id");
                int dataSignIndex = cursor.getColumnIndex("dataSign");
                int lastClickTimeIndex = cursor.getColumnIndex("lastClickTime");

                do {
                    FollowAddrItem item = new FollowAddrItem();
                    //id
                    item.setId(cursor.getString(idIndex));
                    //dataSign
                    item.setDataSign(cursor.getString(dataSignIndex));
                    //last click time
                    item.setLastClickTime(cursor.getString(lastClickTimeIndex));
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
