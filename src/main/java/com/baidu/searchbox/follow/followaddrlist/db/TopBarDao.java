/*
 * Stores top bar items in the top_bar_list table of a database managed by BaseDbHelper.
 * getTopBarItems and queryClickTimeMap read rows back, with the cmd column carried in TopBarItem's
 * extraInfo. replaceAll and addItem hand writes to transaction objects, the first through
 * runTransactionSync with a success flag and the second through runTransactionAsync. toValues
 * builds the row for an item, and the static clickTimeMapOf and valuesOf expose the two private
 * helpers to anyone holding a dao.
 */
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

public class TopBarDao extends BaseDbHelper {

    public TopBarDao(Context context, String dbPath) {
        super(context, null, dbPath);
    }

    /**
     * Reads every column of every row, in whatever order SQLite returns, since no ordering is
     * given. A null or empty cursor gives an empty list; an SQLiteException while reading keeps
     * the items already built.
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
                // The cmd column is read into extraInfo, the reverse of the mapping in toValues.
                int cmdIndex = cursor.getColumnIndex("cmd");
                int hasNewIndex = cursor.getColumnIndex("hasNew");
                int lastClickTimeIndex = cursor.getColumnIndex("lastClickTime");
                do {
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

    public boolean replaceAll(List<TopBarItem> dataArray) {
        // Returns the flag that runTransactionSync reports for the replace transaction built from
        // this dao and the list.
        return runTransactionSync(new ReplaceTopBarListTransaction(this, dataArray));
    }

    public void addItem(TopBarItem addItem) {
        // Stamps the item with the current time in milliseconds as a decimal string and resets
        // hasNew to "0" before the write, changing the caller's object. The write goes through
        // runTransactionAsync, so no success flag comes back.
        addItem.setLastClickTime("" + new Date().getTime());
        addItem.setHasNew("0");
        runTransactionAsync(new UpdateTopBarItemTransaction(this, addItem));
    }

    /**
     * Maps each _id to its lastClickTime string. Since _id is the primary key no key repeats, and
     * a null lastClickTime becomes a null map value. An SQLiteException while reading leaves the
     * map holding the rows read so far.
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
        // A null or empty click time is written as "0", so this column gets "0" rather than null
        // or empty; for example null becomes "0", while "12345" is kept as is.
        String lastClickTimeStr = topBarItem.getLastClickTime();
        if (TextUtils.isEmpty(lastClickTimeStr)) {
            values.put("lastClickTime", "0");
        } else {
            values.put("lastClickTime", lastClickTimeStr);
        }

        return values;
    }

    /**
     * _id is the primary key, so each top bar item is stored once.
     */
    public static String getCreateTableSql() {
        // IF NOT EXISTS makes running this again a no-op; every column is TEXT, so times and flags
        // are stored as strings.
        return "CREATE TABLE IF NOT EXISTS top_bar_list (_id TEXT PRIMARY KEY,title TEXT,icon TEXT,cmd TEXT,hasNew TEXT,lastClickTime TEXT)";
    }

    /**
     * Static bridges to the private helpers; a null dao throws a NullPointerException on the call.
     */
    public static Map<String, String> clickTimeMapOf(TopBarDao dao, SQLiteDatabase db) {
        return dao.queryClickTimeMap(db);
    }

    public static ContentValues valuesOf(TopBarDao dao, TopBarItem item) {
        return dao.toValues(item);
    }
}
