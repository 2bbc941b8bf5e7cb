/*
 * Keeps the cached follow list in one SQLite database that several managers share. open lazily
 * builds a single process-wide helper whose schema holds the item, click and sign tables, and
 * ClkItemManager and SignVersionManager reach the same database through it. Each instance is bound
 * to one uid, and every read, write and delete here is filtered by that uid, so one file serves
 * all accounts. Item rows have no key, so inserting an item twice stores it twice; replacing a
 * category takes deleteByCategory before insertItems.
 */
package com.baidu.searchbox.follow.followtab.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The cached follow list of one account (follow_tab.db, table follow_item).
 */
public class FollowItemManager {
    static final String DB_NAME = "follow_tab.db";
    static final String TABLE_ITEM = "follow_item";
    static final String TABLE_CLICK = "follow_click";
    static final String TABLE_SIGN = "follow_sign";

    /**
     * Created on the first call to open and kept for the life of the process; because open is
     * synchronized, two threads cannot build two helpers.
     */
    private static SQLiteOpenHelper sHelper;

    /**
     * The one database that holds the items, clicks and signs of every account.
     */
    static synchronized SQLiteDatabase open(Context context) {
        if (sHelper == null) {
            // Passing the application context keeps the static helper from holding a shorter-lived
            // context such as an activity.
            sHelper = new SQLiteOpenHelper(context.getApplicationContext(), DB_NAME, null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    db.execSQL("CREATE TABLE " + TABLE_ITEM + " (uid TEXT, item_id TEXT, category INTEGER,"
                            + " title TEXT, description TEXT, icon TEXT, cmd TEXT, time INTEGER,"
                            + " tips_text TEXT, tips_type INTEGER, type TEXT, third_id TEXT,"
                            + " vip_type TEXT, child_items TEXT)");
                    db.execSQL("CREATE TABLE " + TABLE_CLICK + " (uid TEXT, item_id TEXT, category INTEGER,"
                            + " time INTEGER)");
                    // The (uid, category) key allows one sign per category per account, which is
                    // what lets SignVersionManager replace a sign on conflict.
                    db.execSQL("CREATE TABLE " + TABLE_SIGN + " (uid TEXT, category INTEGER, sign TEXT,"
                            + " PRIMARY KEY (uid, category))");
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return sHelper.getWritableDatabase();
    }

    private final Context mContext;
    private final String mUid;

    public FollowItemManager(Context context, String uid) {
        mContext = context;
        // A null uid becomes the empty string, so all rows written without an account share that
        // key.
        mUid = uid == null ? "" : uid;
    }

    public void deleteByCategory(int category) {
        // Selection args are strings; the column's integer affinity makes the bound text "2" match
        // a stored 2.
        open(mContext).delete(TABLE_ITEM, "uid=? AND category=?",
                new String[]{mUid, String.valueOf(category)});
    }

    public void insertItems(List<FollowItem> items) {
        SQLiteDatabase db = open(mContext);
        // The whole list is inserted in one transaction: if any insert throws, the transaction
        // ends without setTransactionSuccessful, so none of the list's rows are kept.
        db.beginTransaction();
        try {
            for (FollowItem item : items) {
                ContentValues values = new ContentValues();
                values.put("uid", mUid);
                values.put("item_id", item.itemId);
                values.put("category", item.category);
                values.put("title", item.title);
                values.put("description", item.description);
                values.put("icon", item.icon);
                values.put("cmd", item.cmd);
                values.put("time", item.time);
                values.put("tips_text", item.tipsText);
                values.put("tips_type", item.tipsType);
                values.put("type", item.type);
                values.put("third_id", item.thirdId);
                values.put("vip_type", item.vipType);
                values.put("child_items", item.childItems);
                db.insert(TABLE_ITEM, null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * The account's rows in the order they were stored.
     */
    public List<FollowItem> getAllItems() {
        List<FollowItem> items = new ArrayList<>();
        // A null projection reads every column, so each value is looked up by name;
        // getColumnIndexOrThrow throws if a column is missing.
        Cursor c = open(mContext).query(TABLE_ITEM, null, "uid=?", new String[]{mUid},
                null, null, "rowid");
        try {
            while (c.moveToNext()) {
                FollowItem item = new FollowItem();
                item.itemId = c.getString(c.getColumnIndexOrThrow("item_id"));
                item.category = c.getInt(c.getColumnIndexOrThrow("category"));
                item.title = c.getString(c.getColumnIndexOrThrow("title"));
                item.description = c.getString(c.getColumnIndexOrThrow("description"));
                item.icon = c.getString(c.getColumnIndexOrThrow("icon"));
                item.cmd = c.getString(c.getColumnIndexOrThrow("cmd"));
                item.time = c.getLong(c.getColumnIndexOrThrow("time"));
                item.tipsText = c.getString(c.getColumnIndexOrThrow("tips_text"));
                item.tipsType = c.getInt(c.getColumnIndexOrThrow("tips_type"));
                item.type = c.getString(c.getColumnIndexOrThrow("type"));
                item.thirdId = c.getString(c.getColumnIndexOrThrow("third_id"));
                item.vipType = c.getString(c.getColumnIndexOrThrow("vip_type"));
                item.childItems = c.getString(c.getColumnIndexOrThrow("child_items"));
                items.add(item);
            }
        } finally {
            c.close();
        }
        return items;
    }

    /**
     * The item's new-content badge was clicked: its tips are cleared.
     */
    public void clearTips(String itemId) {
        ContentValues values = new ContentValues();
        values.putNull("tips_text");
        values.put("tips_type", 0);
        // Every row of the account that has this item_id is updated, in whichever categories it
        // appears; a null text with tips_type 0 is the cleared state.
        open(mContext).update(TABLE_ITEM, values, "uid=? AND item_id=?", new String[]{mUid, itemId});
    }
}
