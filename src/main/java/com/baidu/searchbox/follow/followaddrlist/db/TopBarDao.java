package com.baidu.searchbox.follow.followaddrlist.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.follow.db.BaseDbHelper;
import com.baidu.searchbox.util.Utility;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stores the top bar in the table top_bar_list, whose _id is the primary key.
 */
public class TopBarDao extends BaseDbHelper {

    public TopBarDao(Context context, String dbPath) {
        super(context, null, dbPath);
    }

    /**
     * There is no ORDER BY, so row order is whatever SQLite returns. The query runs outside the
     * try, so its errors reach the caller. Only parsing errors are logged, and the cursor is
     * always closed.
     */
    public List<TopBarItem> getTopBarItems() {
        SQLiteDatabase database = openHelper.getReadableDatabase();

        Cursor cursor = database.query("top_bar_list",
                null, null, null, null, null, null);

        List<TopBarItem> items = new ArrayList<TopBarItem>();
        try {
            if (cursor != null && cursor.moveToFirst()) {
                int idIndex = cursor.getColumnIndex("_id");
                int titleIndex = cursor.getColumnIndex("title");
                int iconIndex = cursor.getColumnIndex("icon");
                int cmdIndex = cursor.getColumnIndex("cmd");
                int hasNewIndex = cursor.getColumnIndex("hasNew");
                int lastClickTimeIndex = cursor.getColumnIndex("lastClickTime");
                do {
                    // The cmd column is read into extraInfo, the same pairing toValues writes.
                    TopBarItem item = new TopBarItem();
                    //id
                    item.setId(cursor.getString(idIndex));
                    //title
                    item.setTitle(cursor.getString(titleIndex));
                    //icon
                    item.setIcon(cursor.getString(iconIndex));
                    //cmd
                    item.setExtraInfo(cursor.getString(cmdIndex));
                    //hasNew
                    item.setHasNew(cursor.getString(hasNewIndex));
                    //lastClickTime
                    item.setLastClickTime(cursor.getString(lastClickTimeIndex));
                    items.add(item);
                } while (cursor.moveToNext());
            }
        } catch (SQLiteException error) {
            Log.e("Follow_DbControl",
                    "queryTopBarItems", error);
        } finally {
            Utility.closeSafely(cursor);
        }

        return items;
    }

    /**
     * Runs synchronously. A null or empty list is refused and leaves the table unchanged.
     */
    public boolean replaceAll(List<TopBarItem> dataArray) {
        return runTransactionSync(new ReplaceTopBarListTransaction(this, dataArray));
    }

    /**
     * Changes the caller's item: lastClickTime becomes the current epoch milliseconds as a decimal
     * string, and hasNew becomes "0". The write runs asynchronously, so the row may not be stored
     * yet when this returns.
     */
    public void addItem(TopBarItem addItem) {
        addItem.setLastClickTime("" + new Date().getTime());
        addItem.setHasNew("0");
        runTransactionAsync(new UpdateTopBarItemTransaction(this, addItem));
    }

    /**
     * Maps each _id to its stored lastClickTime. Ids are unique because _id is the primary key,
     * and a null or empty cursor gives an empty map.
     */
    private Map<String, String> queryClickTimeMap(SQLiteDatabase db) {
        Map<String, String> map = new HashMap<String, String>();
        String[] columns = new String[]{"_id",
                "lastClickTime"};

        Cursor cursor = db.query("top_bar_list",
                columns, null, null, null, null, null);

        try {
            if (cursor != null && cursor.moveToFirst()) {
                int idIndex = cursor.getColumnIndex("_id");
                int lastClickTimeIndex = cursor.getColumnIndex("lastClickTime");
                do {
                    map.put(cursor.getString(idIndex),
                            cursor.getString(lastClickTimeIndex));

                } while (cursor.moveToNext());
            }
        } catch (SQLiteException error) {
            Log.e("Follow_DbControl",
                    "getId2ClickTimeMap parseCursor", error);
        } finally {
            Utility.closeSafely(cursor);
        }
        return map;
    }

    private ContentValues toValues(TopBarItem topBarItem) {
        ContentValues values = new ContentValues();
        values.put("_id", topBarItem.getId());
        values.put("title", topBarItem.getTitle());
        values.put("icon", topBarItem.getIcon());
        values.put("cmd", topBarItem.getExtraInfo());

        values.put("hasNew", topBarItem.getHasNew());
        String lastClickTimeStr = topBarItem.getLastClickTime();
        // TextUtils.isEmpty also covers null, so both null and "" are stored as "0", while "1234"
        // stays "1234".
        if (TextUtils.isEmpty(lastClickTimeStr)) {
            values.put("lastClickTime", "0");
        } else {
            values.put("lastClickTime", lastClickTimeStr);
        }

        return values;
    }

    /**
     * Because _id is the primary key, replace() in UpdateTopBarItemTransaction works as an upsert
     * by id.
     */
    public static String getCreateTableSql() {
        return "CREATE TABLE IF NOT EXISTS top_bar_list (_id TEXT PRIMARY KEY,title TEXT,icon TEXT,cmd TEXT,hasNew TEXT,lastClickTime TEXT)";
    }

    private class ReplaceTopBarListTransaction extends BaseDbHelper.Transaction {
        private final List<TopBarItem> dataArray;
        private final TopBarDao dao;

        public ReplaceTopBarListTransaction(TopBarDao dao, List<TopBarItem> dataArray) {
            this.dataArray = dataArray;
            this.dao = dao;
        }

        @Override
        boolean commit(BaseDbHelper.Snapshot snapshot) {
            SQLiteDatabase database = snapshot.database;
            if (dataArray == null || dataArray.isEmpty()) {
                return false;
            }

            // keep the stored click times of items that are still present
            Map<String, String> id2clickTime = dao.queryClickTimeMap(database);
            // The delete and the inserts share one transaction, so the old list is removed only if
            // every insert succeeds.
            database.beginTransaction();
            boolean succ = false;

            try {
                database.delete("top_bar_list", null, null);
                for (TopBarItem topBarItem : dataArray) {
                    String imgid = topBarItem.getId();
                    // A stored time replaces the incoming one and changes the caller's item. New
                    // ids keep their own value.
                    if (id2clickTime.containsKey(imgid)) {
                        topBarItem.setLastClickTime(id2clickTime.get(imgid));
                    }
                    long newId = database.insert("top_bar_list", null,
                            dao.toValues(topBarItem));
                    // insert returns -1 on failure, for example a duplicate _id in dataArray.
                    // Returning here skips setTransactionSuccessful, so endTransaction also rolls
                    // back the delete.
                    if (newId < 0) {
                        return false;
                    }
                }
                database.setTransactionSuccessful();
                succ = true;
            } catch (Throwable e) {
            } finally {
                // Always ends the transaction. Without setTransactionSuccessful it rolls back, and
                // any exception leaves succ false.
                database.endTransaction();
            }

            return succ;
        }

        @Override
        boolean swallowExcecption() {
            return true;
        }
    }

    private class UpdateTopBarItemTransaction extends BaseDbHelper.Transaction {
        private final TopBarDao dao;
        private final TopBarItem addItem;

        private UpdateTopBarItemTransaction(TopBarDao dao, TopBarItem addItem) {
            this.dao = dao;
            this.addItem = addItem;
        }

        @Override
        boolean commit(BaseDbHelper.Snapshot snapshot) {
            SQLiteDatabase database = snapshot.database;

            // replace deletes any row with the same _id and then inserts this one, so the stored
            // click time is overwritten by the one addItem set.
            return database.replace("top_bar_list", null, dao.toValues(addItem)) != -1;
        }

        @Override
        boolean swallowExcecption() {
            return true;
        }
    }

}
