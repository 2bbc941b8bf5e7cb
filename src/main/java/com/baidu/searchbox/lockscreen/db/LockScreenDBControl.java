/*
 * Stores lock-screen cards in one SQLite table and reads them back a page at a time. A lazily
 * created singleton pairs a LockScreenDBHelper with a single-thread executor. Inserts, updates,
 * deletes and clears are queued as task objects on that executor, so they run one after another
 * off the caller's thread, while selectNextLockScreens reads synchronously on the caller's thread.
 * fillContentValues and selectNextLockScreens are the two halves of the card-to-row mapping and
 * must keep the same column order. trimRecords caps the row count using the page size from
 * LockScreenDataManager.
 */
package com.baidu.searchbox.lockscreen.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.common.util.CloseUtils;
import com.baidu.searchbox.feed.db.FeedDBBase;
import com.baidu.searchbox.lockscreen.LockScreenGlobals;
import com.baidu.searchbox.lockscreen.data.LockScreenDataManager;
import com.baidu.searchbox.lockscreen.model.ActionGroup;
import com.baidu.searchbox.lockscreen.model.LockScreenCard;
import com.baidu.searchbox.lockscreen.parser.LockScreenFactoryProvider;
import com.baidu.searchbox.lockscreen.parser.LockScreenItemFactory;

import java.util.ArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class LockScreenDBControl extends FeedDBBase {

    private static final boolean DEBUG = LockScreenGlobals.GLOBAL_DEBUG;

    private static final String TAG = LockScreenDBControl.class.getSimpleName();

    /**
     * Only its page size is used here, as the row cap in trimRecords.
     */
    private LockScreenDataManager mLimitConfig = new LockScreenDataManager();

    /**
     * Declaration order is the column order in getCreateTableSql, so select * returns these at
     * ordinals 0 to 9, which selectNextLockScreens reads by index.
     */
    public enum LockScreenListTable {
        _id,
        id,
        layout,
        lockscreenfeedback,
        ts,
        datasign,
        data,
        isread,
        isDisplayed,
        reportdisplay;

        //表名
        public static final String TABLE_NAME = "lockscreenlist";

        public static final String TABLE_TRIGGER_NAME = "lockscreenlist_insert_trigger";
    }

    private static LockScreenDBControl sInstance = null;

    /**
     * Static wrappers that reach the private fillContentValues and trimRecords, and the helper's
     * writable database, for a given instance.
     */
    public static ContentValues fillContentValues(LockScreenDBControl control, LockScreenCard lockScreenCard,
            ContentValues values) {
        return control.fillContentValues(lockScreenCard, values);
    }

    public static void trimRecords(LockScreenDBControl control, SQLiteDatabase db) {
        control.trimRecords(db);
    }

    public static SQLiteDatabase getWritableDatabase(LockScreenDBControl control) {
        return control.dbHelper.getWritableDatabase();
    }

    private LockScreenDBControl(Executor executor, SQLiteOpenHelper sqLiteOpenHelper) {
        super(executor, sqLiteOpenHelper);
    }

    /**
     * Creates the single instance under the class lock. Its executor has one thread, so queued
     * tasks run in the order they were submitted.
     */
    public static LockScreenDBControl getInstance() {
        synchronized (LockScreenDBControl.class) {
            if (sInstance == null) {
                ExecutorService executor = Executors
                        .newSingleThreadExecutor(Executors.defaultThreadFactory());
                LockScreenDBHelper lockScreenDBHelper = LockScreenDBHelper.getInstance(LockScreenGlobals.getAppContext(), "LockScreen.db", DB_VERSION);
                sInstance = new LockScreenDBControl(executor,
                        lockScreenDBHelper);
            }
            return sInstance;
        }
    }

    public String getCreateTableSql() {
        StringBuilder builder = new StringBuilder();
        // _id autoincrements, so a larger _id means a later insert; trimRecords and
        // selectNextLockScreens both order rows by it.
        builder.append("CREATE TABLE ")
                .append(LockScreenListTable.TABLE_NAME)
                .append(" ( ")
                .append(LockScreenListTable._id.name())
                .append(" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,")
                .append(LockScreenListTable.id.name())
                .append(" TEXT,")
                .append(LockScreenListTable.layout.name())
                .append(" TEXT,")
                .append(LockScreenListTable.lockscreenfeedback.name())
                .append(" TEXT,")
                .append(LockScreenListTable.ts.name())
                .append(" INTEGER,")
                .append(LockScreenListTable.datasign.name())
                .append(" TEXT,")
                .append(LockScreenListTable.data.name())
                .append(" TEXT,")
                .append(LockScreenListTable.isread.name())
                .append(" TEXT,")
                .append(LockScreenListTable.isDisplayed.name())
                .append(" INTEGER default 0,")
                .append(LockScreenListTable.reportdisplay.name())
                .append(" TEXT);");
        String sql = builder.toString();
        if (DEBUG) {
            Log.d(TAG, "getCreateLockScreenListTableSql sql is:" + sql);
        }
        return sql;
    }

    public void insertLockScreens(final ArrayList<LockScreenCard> lockScreenlist) {
        // A null or empty list is dropped without queueing a task.
        if (lockScreenlist == null || lockScreenlist.size() == 0) {
            if (DEBUG) {
                Log.d(TAG, "Insert Failed: lockScreenlist is null or size is zero");
            }
            return;
        }
        executor.execute(new InsertLockScreensTask(this, lockScreenlist));
    }

    /**
     * Caps the table near the page size, keeping the newest rows by _id. Any exception is logged
     * and the rows are left as they are; both cursors are closed in every case.
     */
    private void trimRecords(SQLiteDatabase db) {
        Cursor countCursor = null;
        Cursor idCursor = null;
        try {
            StringBuilder selectCountSql = new StringBuilder();

            selectCountSql.append("SELECT COUNT(*) FROM ").append(LockScreenListTable.TABLE_NAME);
            if (DEBUG) {
                Log.d(TAG, "insertLockScreens selectCountSql -1 " + selectCountSql.toString());
            }
            countCursor = db.rawQuery(selectCountSql.toString(), null);
            if (countCursor != null && countCursor.moveToFirst()) {
                final int count = countCursor.getInt(0);
                final int limitedNum = mLimitConfig.getPageSize();
                if (DEBUG) {
                    Log.d(TAG, "lockscreen num-->" + count + " limit num -->" + limitedNum);
                }
                if (count > limitedNum) {
                    // For example, with page size 20 and _id values 1 to 30, sorting descending
                    // and skipping 20 rows lands on _id 10. Deleting _id < 10 then leaves rows 10
                    // to 30, which is 21 rows.
                    String sql = "SELECT _id FROM "
                            + "lockscreenlist"
                            + " ORDER BY _id DESC"
                            + " LIMIT 1 OFFSET " + limitedNum;

                    if (DEBUG) {
                        Log.d(TAG, "insertLockScreens selectCountSql -2 " + sql);
                    }
                    idCursor = db.rawQuery(sql, null);
                    idCursor.moveToFirst();
                    String[] args = new String[2];
                    args[0] = "" + idCursor.getInt(0); // select table's _id
                    if (DEBUG) {
                        Log.d(TAG, "delete args is " + args[0] + ":" + args[1]);
                    }
                    db.delete(LockScreenListTable.TABLE_NAME, "_id < ?", new String[]{args[0]});
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            CloseUtils.closeSafely(countCursor);
            CloseUtils.closeSafely(idCursor);
        }
    }


    /**
     * Pages backwards through the table. A null card returns the newest limit rows; otherwise it
     * returns up to limit rows inserted before the row whose id column equals card.id. Returns
     * null when limit is 0 or less or the cursor is null. A parse failure stops the loop and
     * returns the cards read so far.
     */
    public ArrayList<LockScreenCard> selectNextLockScreens(LockScreenCard card, int limit) {
        ArrayList<LockScreenCard> ret = null;
        if (limit > 0) {
            final String sql;
            String[] selectionArgs = null;
            if (card == null) {
                sql = "select * from " + LockScreenListTable.TABLE_NAME
                        + " order by " + LockScreenListTable._id.name()
                        + " desc" + " limit 0," + limit;
            } else {
                // If no row matches card.id, the subquery yields NULL, the comparison is never
                // true, and the result is empty.
                sql = "select * from " + LockScreenListTable.TABLE_NAME + " where "
                        + LockScreenListTable._id.name()
                        + " < (select " + LockScreenListTable._id.name()
                        + " from " + LockScreenListTable.TABLE_NAME + " where "
                        + LockScreenListTable.id.name()
                        + " == ?)"
                        + " order by " + LockScreenListTable._id.name()
                        + " desc" + " limit 0," + limit;
                selectionArgs = new String[]{card.id};
            }
            if (DEBUG) {
                Log.d(TAG, "selectNextLockScreens querySql is:" + sql);
            }
            Cursor cursor = dbHelper.getReadableDatabase().rawQuery(sql, selectionArgs);

            if (cursor != null) {
                ret = new ArrayList<LockScreenCard>();
                try {
                    if (cursor.moveToFirst()) {
                        do {
                            LockScreenCard item = new LockScreenCard();
                            // Indices follow the table's column order. The layout column holds
                            // ctaText and ts holds ctaUrl, mirroring fillContentValues.
                            item.id = cursor.getString(1);
                            item.ctaText = cursor.getString(2);

                            String actionGroup = cursor.getString(3);
                            // Empty text stands for a null group, since fillContentValues writes
                            // an empty string for one.
                            if (TextUtils.isEmpty(actionGroup)) {
                                item.actionGroup = null;
                            } else {
                                item.actionGroup = ActionGroup.fromJsonObject(new JSONObject(actionGroup));
                            }

                            item.ctaUrl = cursor.getString(4);
                            item.iconUrl = cursor.getString(5);

                            String data = cursor.getString(6);
                            if (TextUtils.isEmpty(data)) {
                                item.itemData = null;
                            } else {
                                // The layout value picks the factory that rebuilds itemData; with
                                // no factory for it, the stored data is dropped.
                                LockScreenItemFactory factory = LockScreenFactoryProvider.createFactory(item.ctaText);
                                if (factory != null) {
                                    item.itemData = factory.createItemData(new JSONObject(data));
                                } else {
                                    item.itemData = null;
                                }
                            }

                            // Columns map to differently named fields: isread to selected,
                            // isDisplayed to isRead, and reportdisplay to enabled, each stored as
                            // 1 or 0. A null or empty isread keeps the card's default selected
                            // value.
                            String isRead = cursor.getString(7);
                            if (!TextUtils.isEmpty(isRead)) {
                                item.selected = (isRead.equals("1"));
                            }

                            int isDisplayed = cursor.getInt(8);
                            item.isRead = isDisplayed == 1 ? true : false;

                            String reportDisplay = cursor.getString(9);
                            item.enabled = "1".equals(reportDisplay);

                            ret.add(item);

                        } while (cursor.moveToNext());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    CloseUtils.closeSafely(cursor);
                }
            }
        }
        return ret;
    }

    /**
     * Writes a card into values for an insert or update, creating values when it is null; a null
     * card returns values unchanged. A null action group or null item data is written as an empty
     * string, which selectNextLockScreens reads back as null.
     */
    private ContentValues fillContentValues(LockScreenCard lockScreenCard, ContentValues values) {
        if (values == null) {
            values = new ContentValues();
        }
        if (lockScreenCard != null) {
            values.put(LockScreenListTable.id.name(), lockScreenCard.id);
            values.put(LockScreenListTable.layout.name(), lockScreenCard.ctaText);
            JSONObject actionJson = ActionGroup.toJsonObject(lockScreenCard.actionGroup);
            if (actionJson != null) {
                values.put(LockScreenListTable.lockscreenfeedback.name(), actionJson.toString());
            } else {
                values.put(LockScreenListTable.lockscreenfeedback.name(), "");
            }


            values.put(LockScreenListTable.ts.name(), lockScreenCard.ctaUrl);
            values.put(LockScreenListTable.datasign.name(), lockScreenCard.iconUrl);

            JSONObject dataobj = lockScreenCard.itemData != null ? lockScreenCard.itemData.toJson() : null;
            if (dataobj != null) {
                values.put(LockScreenListTable.data.name(), dataobj.toString());
            }else {
                values.put(LockScreenListTable.data.name(), "");
            }

            values.put(LockScreenListTable.isread.name(), lockScreenCard.selected ? "1" : "0");
            values.put(LockScreenListTable.isDisplayed.name(), lockScreenCard.isRead ? "1" : "0");
            values.put(LockScreenListTable.reportdisplay.name(), lockScreenCard.enabled ? "1" : "0");
        }
        return values;
    }


    /**
     * Queues an UpdateItemTask on the executor with the card and flag; a null card is ignored.
     */
    public void updateItem(final LockScreenCard lockScreenCard, final boolean selected) {
        if (lockScreenCard != null) {
            executor.execute(new UpdateItemTask(this, selected, lockScreenCard));
        }
    }


    /**
     * Queues a SetDisplayedTask on the executor; a null card is ignored.
     */
    public void setDisplayed(final LockScreenCard lockScreenCard, final boolean read) {
        if (lockScreenCard != null) {
            executor.execute(new SetDisplayedTask(this, read, lockScreenCard));
        }
    }

    /**
     * Queues a single-row delete on the executor; a null card is ignored.
     */
    public void deleteLockScreen(final LockScreenCard lockScreenCard) {
        if (lockScreenCard != null) {
            executor.execute(new DeleteLockScreenTask(this, lockScreenCard));
        }
    }

    public void deleteLockScreens(final ArrayList<LockScreenCard> lockScreens) {
        if (lockScreens == null || lockScreens.size() == 0) {
            if (DEBUG) {
                Log.d(TAG, "batch delete failed, because of lockScreens is null or size is 0.");
            }
        }
        executor.execute(new DeleteLockScreensTask(this, lockScreens));
    }

    /**
     * Queued like the other writes, so it runs after any insert or update already waiting on the
     * executor.
     */
    public void clearAll() {
        executor.execute(new ClearAllTask(this));
    }
}
