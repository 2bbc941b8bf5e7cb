/*
 * Keeps a local SQLite cache of video feed items in one table whose rows are grouped by a tab id.
 * A nested open helper, created once per process, builds that table from the schema string this
 * class produces, and the class itself is a lazily created singleton on top of that helper. Writes
 * (insert, update, read and display flags, delete, clearing a tab) are wrapped in transaction
 * objects handed to runTransaction from the base class. Reads and the existence check query the
 * readable database directly and rebuild feed models column by column. Growing auto-increment _id
 * values stand for insertion order, which both paging and trimming depend on.
 */
package com.baidu.searchbox.home.feed.video.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.common.util.CloseUtils;
import com.baidu.searchbox.feed.data.TabDataManagerFactory;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.db.FeedDBBase;
import com.baidu.searchbox.feed.db.FeedDBControl.FeedListTable;
import com.baidu.searchbox.feed.parser.FeedItemParser;
import com.baidu.searchbox.feed.parser.FeedParserFactory;
import com.baidu.searchbox.feed.model.ActionListInfo;
import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.model.FeedDup;
import com.baidu.searchbox.home.feed.video.mini.FeedTabUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class VideoFeedDatabase extends FeedDBBase {
    /**
     * Gates every debug log in this file.
     */
    public static final boolean DEBUG = FeedState.GLOBAL_DEBUG;
    public static final String TAG = VideoFeedDatabase.class.getSimpleName();
    /**
     * Assigned once by getInstance while holding the class lock.
     */
    public static VideoFeedDatabase instance;

    /**
     * Passed to the open helper; raising it makes SQLiteOpenHelper call onUpgrade on an existing
     * database file.
     */
    public static final int DB_VERSION = 100;

    protected VideoFeedDatabase(Executor executor, SQLiteOpenHelper helper) {
        super(executor, helper);
    }

    public static final class DatabaseHelper extends SQLiteOpenHelper {

        /**
         * Volatile so the unlocked first check in getInstance never sees a partly constructed
         * helper from another thread.
         */
        public static volatile DatabaseHelper instance;

        /**
         * Filled with the database file path each time the database opens; null until the first
         * open.
         */
        public String mPath;

        private DatabaseHelper(Context context, String name, int version) {
            super(context, name, null, version);
        }

        /**
         * Double-checked locking: only the first call's context, name and version take effect, and
         * later calls return that same helper whatever they pass.
         */
        public static DatabaseHelper getInstance(
                Context context, String name, int version) {
            if (instance == null) {
                synchronized (DatabaseHelper.class) {
                    if (instance == null) {
                        instance = new DatabaseHelper(context,
                                name, version);
                    }
                }
            }
            // Logs on every call, not only when the helper is created.
            if (DEBUG) {
                Log.i(TAG, "current  homevideo db version = " + VideoFeedDatabase.DB_VERSION);
            }
            return instance;
        }


        @Override
        public void onOpen(SQLiteDatabase db) {
            super.onOpen(db);
            mPath = db.getPath();
        }

        /**
         * Called when the database is created for the first time. This is where the
         * creation of tables and the initial population of the tables should happen.
         *
         * @param db The database.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
            createTables(db);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            if (DEBUG) {
                Log.i(TAG, "DB new version= " + newVersion + "DB old version=" + oldVersion);
            }
            // Steps through each version from old to new, but the loop body holds no migration, so
            // an existing table is left as it is.
            for (int db_version = oldVersion; db_version < newVersion; ++db_version) {
            }
        }

        private void createTables(SQLiteDatabase db) {

            // Takes the schema from the VideoFeedDatabase singleton, so the table created here has
            // the same name that getTableName gives every query.
            String createFeedsSQL = VideoFeedDatabase.getInstance().getCreateTableSql();
            db.execSQL(createFeedsSQL);

        }
    }

    /**
     * The whole check-and-create runs under the class lock, so concurrent callers cannot build two
     * instances. Each instance gets its own single-thread executor and the shared helper for
     * HomeVideo.db.
     */
    public static VideoFeedDatabase getInstance() {
        synchronized (VideoFeedDatabase.class) {
            if (instance == null) {
                instance = new VideoFeedDatabase(Executors.newSingleThreadExecutor(Executors.defaultThreadFactory()), DatabaseHelper.getInstance(FeedState.getAppContext(), "HomeVideo.db", DB_VERSION));
            }
            return
                    instance;
        }
    }

    /**
     * True when at least one row has both this feed id and this tab id; false for a null feed, an
     * empty id, a null cursor or any query error.
     */
    public boolean isExist(FeedBaseModel feed, String tabId) {
        boolean result = false;
        if (feed != null && !TextUtils.isEmpty(feed.id)) {
            String querySql = "select * from " + getTableName() + " where " +
                    "id" + "=?" + " and " +
                    "tabid" + "=?";
            if (DEBUG) Log.d(TAG, "isExist querySql is:" + querySql);
            Cursor c = null;
            try {
                // String.valueOf binds a null tabId as the text "null" instead of passing a null
                // argument.
                c = dbHelper.getReadableDatabase().rawQuery(querySql, new String[]{feed.id, String.valueOf(tabId)});
                if (c == null) {
                    return result;
                }
                if (c.getCount() > 0)
                    result = true;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Runs on every path, including the early return on a null cursor.
                CloseUtils.closeSafely(c);
            }
        }
        return result;
    }

    /**
     * Null or empty lists and an empty tab id are only logged; otherwise the insert runs as an
     * InsertFeedsTransaction.
     */
    public void insertFeeds(ArrayList<FeedBaseModel> feedlist, String tabId) {
        if (feedlist == null || feedlist.size() == 0 || TextUtils.isEmpty(tabId)) {
            if (DEBUG)
                Log.d(TAG, "Insert Failed: feedlist is null or size is zero");
        } else {
            runTransaction(new InsertFeedsTransaction(this, feedlist, tabId));

        }
    }

    /**
     * Deletes the oldest rows of the tab once it holds more feeds than its limit.
     */
    void trimFeeds(SQLiteDatabase db, String tabId) {
        // Works on the database passed in rather than opening one through dbHelper. First counts
        // the rows stored for this tab.
        String selectCountSql = "SELECT COUNT(*) FROM " + getTableName() + " WHERE " + FeedListTable.tabid.name()
                + "=?";
        if (DEBUG) {
            Log.d(TAG, "insertFeeds selectCountSql -1 " + selectCountSql);
        }
        Cursor cur = null, curOffset = null;
        try {
            cur = db.rawQuery(selectCountSql, new String[]{tabId});
            if (cur != null && cur.moveToFirst()) {
                int count = cur.getInt(0);
                // The per-tab row limit comes from the tab's data manager.
                int nLimit = TabDataManagerFactory.getManager(tabId).getMaxCacheSize();
                if (DEBUG) {
                    Log.d(TAG, tabId + ": feed num-->" + count + " limit num -->" + nLimit);
                }
                if (count > nLimit) {
                    // Picks the _id at position nLimit in newest-first order. Example: 25 rows,
                    // limit 20, so OFFSET 20 returns the 21st newest _id.
                    selectCountSql = "SELECT _id FROM " + getTableName() + " WHERE " + FeedListTable.tabid.name()
                            + "=?"
                            + " ORDER BY _id DESC LIMIT 1 OFFSET " + nLimit;
                    if (DEBUG) {
                        Log.d(TAG, "insertFeeds selectCountSql -2 " + selectCountSql);
                    }
                    curOffset = db.rawQuery(selectCountSql, new String[]{tabId});
                    // count > nLimit guarantees at least nLimit + 1 rows, so the row at that
                    // offset exists.
                    curOffset.moveToFirst();
                    String args[] = {curOffset.getInt(0) + "", tabId};
                    if (DEBUG) {
                        Log.d(TAG, "delete args is " + args[0] + ":" + args[1]);
                    }
                    // Deletes only _id values strictly below the offset row, so that row and the
                    // nLimit newer ones stay; with the example above, 21 rows remain and 4 are
                    // removed.
                    db.delete(getTableName(), "_id < ? and tabid=?", args);

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            CloseUtils.closeSafely(cur);
            // Both cursors are closed even when the second query never ran.
            CloseUtils.closeSafely(curOffset);
        }
    }

    /**
     * Returns up to size feeds of a tab, newest first, either from the top of the tab or just
     * after a given feed. Returns null when size is not positive, tabId is empty or the cursor is
     * null, and an empty list when nothing matches.
     */
    public ArrayList<FeedBaseModel> selectNextFeeds(FeedBaseModel feed, int size, String tabId, int tabType) {
        ArrayList<FeedBaseModel> vec = null;
        if (size > 0 && !TextUtils.isEmpty(tabId)) {

            String querySql;
            String[] selectionArgs;
            // No anchor feed: the first page, the size rows with the largest _id.
            if (feed == null) {
                querySql = "select * from " + getTableName() + " where "
                        + FeedListTable.tabid.name() + "=?"
                        + " order by " + FeedListTable._id.name() + " desc limit 0,"
                        + size;
                selectionArgs = new String[]{tabId};
            } else {
                // Paging: keeps rows whose _id is below the anchor feed's row in the same tab. If
                // the anchor is not stored in this tab, the subquery yields NULL and the
                // comparison matches no rows.
                querySql = "select * from " + getTableName() + " where "
                        + FeedListTable.tabid.name() + "=?" + " and "
                        + FeedListTable._id.name() + " < " + "("
                        + "select " + FeedListTable._id.name() + " from " + getTableName() + " where " + FeedListTable.id.name() + " == " + "?"
                        + " and " + FeedListTable.tabid.name() + "=?"
                        + ")"
                        + " order by " + FeedListTable._id.name() + " desc limit 0,"
                        + size;
                // Argument order follows the placeholders: outer tab id, anchor feed id, inner tab
                // id.
                selectionArgs = new String[]{tabId, String.valueOf(feed.id), tabId};
            }
            if (DEBUG) Log.d(TAG, "selectNextFeeds querySql is:" + querySql);
            Cursor c = dbHelper.getReadableDatabase().rawQuery(querySql, selectionArgs);
            if (c != null) {
                // Created before reading so a query with no rows gives an empty list, not null.
                vec = new ArrayList<>();
                try {
                    if (c.moveToFirst()) {
                        FeedBaseModel f;
                        do {
                            f = new FeedBaseModel();
                            f.sourceType = FeedTabUtils.getTabTypeName(tabType);
                            // Columns are read by position, following the column order of
                            // getCreateTableSql.
                            f.id = c.getString(1);
                            f.templateId = c.getString(2);

                            // fillContentValues writes an empty string for a missing value, and
                            // empty strings are read back as null here.
                            String tmp = c.getString(3);
                            if (!TextUtils.isEmpty(tmp))
                                f.duplicateInfo = new FeedDup().fromJson(new JSONObject(tmp));
                            else
                                f.duplicateInfo = null;

                            tmp = c.getString(4);
                            if (TextUtils.isEmpty(tmp))
                                f.feedback = null;
                            else
                                f.feedback = ActionListInfo.parse(new JSONObject(tmp));

                            f.timestamp = c.getString(5);
                            f.dataSign = c.getString(6);

                            tmp = c.getString(7);
                            if (TextUtils.isEmpty(tmp)) {
                                f.itemData = null;
                            } else {
                                // The parser depends on the template id; with no parser for it,
                                // itemData stays null.
                                FeedItemParser parser = FeedParserFactory.getParser(f.templateId);
                                if (parser != null)
                                    f.itemData = parser.parseModel(new JSONObject(tmp));
                                else
                                    f.itemData = null;
                            }

                            // An empty stored value leaves isRead at its default instead of
                            // setting it false.
                            tmp = c.getString(8);
                            if (!TextUtils.isEmpty(tmp))
                                f.isRead = tmp.equals("1");


                            // Reads the isDisplayed column, which fillContentValues fills from
                            // isLocal.
                            f.isLocal = c.getInt(9) == 1;

                            f.isTts = c.getString(10);
                            f.isTtsBody = c.getString(11);
                            tmp = c.getString(12);
                            // Reads the reportdisplay column, which fillContentValues fills from
                            // hasMore.
                            if ("1".equals(tmp)) {
                                f.hasMore = true;
                            } else {
                                f.hasMore = false;
                            }
                            f.channelId = c.getString(13);
                            vec.add(f);
                        } while (c.moveToNext());
                    }
                } catch (Exception e) {
                    // A failure while parsing stops the loop; feeds added before it stay in the
                    // returned list.
                    e.printStackTrace();
                } finally {
                    CloseUtils.closeSafely(c);
                }
            }
        }
        return vec;
    }

    /**
     * Replaces the stored row for this id in this tab through an UpdateFeedTransaction; null feed,
     * empty id or empty tab id do nothing.
     */
    public void updateFeed(String id, FeedBaseModel newFeed, String tabId) {

        if (newFeed != null && !TextUtils.isEmpty(id) && !TextUtils.isEmpty(tabId))
            runTransaction(new UpdateFeedTransaction(this, newFeed, id, tabId));
    }

    /**
     * Uses the feed's own id as the key of the row to update.
     */
    public void updateFeedItem(FeedBaseModel feed, String tabId) {
        if (feed != null && !TextUtils.isEmpty(feed.id) && !TextUtils.isEmpty(tabId))
            this.updateFeed(feed.id, feed, tabId);
    }

    public void updateFeeds(List<FeedBaseModel> feeds, String tabId) {
        if ((feeds == null || feeds.size() == 0) || TextUtils.isEmpty(tabId)) {
            if (DEBUG)
                Log.d(TAG, "batch update failed, because of feeds is null or size is 0.");
        }
        if (DEBUG)
            Log.d(TAG, "updateFeeds is calling, tabId is  : " + tabId);
        // The whole list goes into one BatchUpdateFeedsTask run by runTransaction.
        runTransaction(new BatchUpdateFeedsTask(this, feeds, tabId));
    }

    /**
     * Builds a fresh ContentValues from the feed.
     */
    ContentValues createContentValues(FeedBaseModel feed) {
        return this.fillContentValues(feed, null);
    }

    /**
     * Writes the feed's fields into cvs, creating it when null; a null feed leaves cvs unchanged.
     * Neither _id nor tabid is written here.
     */
    ContentValues fillContentValues(FeedBaseModel feed, ContentValues cvs) {
        if (cvs == null) {
            cvs = new ContentValues();
        }
        if (null != feed) {
            cvs.put(FeedListTable.id.name(), feed.id);
            cvs.put(FeedListTable.layout.name(), feed.templateId);
            // Nested objects go in as JSON text, and a missing object is stored as an empty
            // string, which selectNextFeeds reads back as null.
            JSONObject tmp = (null == feed.duplicateInfo) ? null : feed.duplicateInfo.toJson();
            cvs.put(FeedListTable.dup.name(), (null == tmp) ? "" : tmp.toString());

            tmp = ActionListInfo.toJson(feed.feedback);
            if (tmp != null)
                cvs.put(FeedListTable.feedback.name(), tmp.toString());
            else
                cvs.put(FeedListTable.feedback.name(), "");

            cvs.put(FeedListTable.ts.name(), feed.timestamp);
            cvs.put(FeedListTable.datasign.name(), feed.dataSign);

            tmp = (null == feed.itemData) ? null : feed.itemData.toJson();
            if (tmp != null)
                cvs.put(FeedListTable.data.name(), tmp.toString());
            else
                cvs.put(FeedListTable.data.name(), "");
            // Booleans are stored as the text "1" or "0"; the read side treats only "1" as true.
            cvs.put(FeedListTable.isread.name(), (feed.isRead) ? "1" : "0");
            // isLocal is kept in the isDisplayed column.
            cvs.put(FeedListTable.isDisplayed.name(), (feed.isLocal) ? "1" : "0");
            cvs.put(FeedListTable.istts.name(), feed.isTts);
            cvs.put(FeedListTable.isttsbody.name(), feed.isTtsBody);
            // hasMore is kept in the reportdisplay column.
            cvs.put(FeedListTable.reportdisplay.name(), (feed.hasMore) ? "1" : "0");


        }
        return cvs;
    }

    /**
     * Runs an UpdateReadStatusTask with the new read flag; null feed or empty tab id do nothing.
     */
    public void setFeedState(FeedBaseModel feed, boolean read, String tabId) {
        if (feed != null && !TextUtils.isEmpty(tabId))
            runTransaction(new UpdateReadStatusTask(this, read, feed, tabId));
    }

    /**
     * Runs an UpdateDisplayStatusTask with the new flag; null feed or empty tab id do nothing.
     */
    public void setFeedFlag(FeedBaseModel feed, boolean flag, String tabId) {
        if (feed != null && !TextUtils.isEmpty(tabId)) {
            runTransaction(new UpdateDisplayStatusTask(this, flag, feed, tabId));
        }
    }

    /**
     * Runs a DeleteFeedTask for this feed in this tab; null feed or empty tab id do nothing.
     */
    public void removeFeed(FeedBaseModel feed, String tabId) {
        if (feed != null && !TextUtils.isEmpty(tabId)) {
            runTransaction(new DeleteFeedTask(this, feed, tabId));
        }
    }

    /**
     * Runs a DeleteAllFeedsTask for the tab; an empty tab id does nothing.
     */
    public void clearTab(String tabId) {
        if (!TextUtils.isEmpty(tabId))
            runTransaction(new DeleteAllFeedsTask(this, tabId));
    }


    /**
     * Column order here fixes the positions selectNextFeeds reads by index. AUTOINCREMENT keeps
     * _id growing even after deletes, so ordering by _id follows insertion order.
     */
    public String getCreateTableSql() {
        String strSql = "CREATE TABLE " + getTableName() + " ( "
                + FeedListTable._id.name() + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
                + FeedListTable.id.name() + " TEXT,"
                + FeedListTable.layout.name() + " TEXT,"
                + FeedListTable.dup.name() + " TEXT,"
                + FeedListTable.feedback.name() + " TEXT,"
                + FeedListTable.ts.name() + " INTEGER,"
                + FeedListTable.datasign.name() + " TEXT,"
                + FeedListTable.data.name() + " TEXT,"
                + FeedListTable.isread.name() + " TEXT,"
                + FeedListTable.isDisplayed.name() + " INTEGER default 0,"
                + FeedListTable.istts.name() + " TEXT,"
                + FeedListTable.isttsbody.name() + " TEXT,"
                + FeedListTable.reportdisplay.name() + " TEXT,"
                + FeedListTable.tabid.name() + " TEXT"
                + ");";

        if (DEBUG) {
            Log.d(TAG, "getCreateFeedListTableSql sql is:" + strSql);
        }
        return strSql;
    }

    /**
     * The single table name used by the schema, every query and every delete.
     */
    public String getTableName() {
        return "videolist";
    }


}
