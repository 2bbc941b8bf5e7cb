/*
 * Persists the home feed list in one SQLite table whose tab id column splits it by tab, and reads
 * pages of it back into feed models. Writes such as inserts, upserts, flag and status updates,
 * deletes and tab clears are wrapped in Runnable tasks and queued on the executor the singleton is
 * built with. isExist, selectNextFeeds and deleteTabData run on the caller's thread instead.
 * fillContentValues and the cursor reading in selectNextFeeds are two halves of one model-to-row
 * mapping, and both must stay in step with the column order of the create statement. After
 * inserts, trimFeeds caps each tab's rows at the size that tab's data manager allows, and the
 * remaining methods only build SQL strings for creating, upgrading and clearing the table.
 */
package com.baidu.searchbox.feed.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.common.util.CloseUtils;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.data.TabDataManagerFactory;
import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.model.ActionListInfo;
import com.baidu.searchbox.feed.model.FeedDup;
import com.baidu.searchbox.feed.parser.FeedAdValidator;
import com.baidu.searchbox.feed.parser.FeedItemParser;
import com.baidu.searchbox.feed.parser.FeedParserFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * insert feeds into database
 * delete feed from database
 * query historical feeds
 */
public class FeedDBControl extends FeedDBBase {

    /**
     * Every Log call below is gated on this flag, so the SQL strings and counts are logged only
     * when the global feed debug flag is set.
     */
    public static final boolean DEBUG = FeedState.GLOBAL_DEBUG;

    public static final String TAG = FeedDBControl.class.getSimpleName();
    /**
     * Shared instance, built lazily by getInstance; the class lock there is what stops two callers
     * from each creating an executor and a database helper.
     */
    public static FeedDBControl instance;

    /**
     * Private so that getInstance is the only way to build one, which fixes the executor to a
     * single thread.
     */
    private FeedDBControl(Executor executor, SQLiteOpenHelper dbHelper) {
        super(executor, dbHelper);
    }

    /** Runs the task on the database executor, one at a time in submission order. */
    private void runOnDbThread(Runnable task) {
        executor.execute(task);
    }


    public static FeedDBControl getInstance() {

        // The whole check-and-create runs under the class lock on every call, so the first caller
        // builds the executor, the "HomeFeed.db" helper and the instance, and every later caller
        // gets that same object.
        synchronized (FeedDBControl.class) {

            if (FeedDBControl.instance == null) {
                // A single worker thread is what makes queued tasks run strictly one after
                // another, so an insert and the trim that follows it never interleave with another
                // queued write.
                ExecutorService executorService = Executors.newSingleThreadExecutor(Executors.defaultThreadFactory());
                FeedDBHelper dbHelper = FeedDBHelper.create(FeedState.getAppContext(), "HomeFeed.db", DB_VERSION);
                FeedDBControl.instance = new FeedDBControl(executorService, dbHelper);
            }

            return FeedDBControl.instance;
        }
    }

    /**
     * Check if item already exists in database
     */
    public boolean isExist(FeedBaseModel item, String tabId) {

        // True when a matching row exists. A null item, an empty id, a null cursor and any query
        // error all give false.
        boolean exists = false;

        // A model without an id can't be matched, so it reports false without touching the
        // database.
        if (item == null || TextUtils.isEmpty(item.id)) {
            return exists;
        }
        String querySql = "select * from " + FeedListTable.TABLE_NAME + " where " + FeedListTable.id.name() + "=?" + " and " + FeedListTable.tabid.name() + "=?";
        if (DEBUG) {
            Log.d(TAG, "isExist querySql is:" + querySql);
        }
        Cursor cursor = null;
        try {
            // Runs on the caller's thread, so it does not see writes still waiting in the executor
            // queue; String.valueOf turns a null tabId into the text "null", which matches only
            // rows whose tab column holds that word.
            cursor = dbHelper.getReadableDatabase().rawQuery(querySql, new String[] {item.id, String.valueOf(tabId)});
            if (cursor == null) {
                return exists;
            }
            int count = cursor.getCount();
            if (count > 0) {
                exists = true;
            }
        } catch(Exception e) {
            e.printStackTrace();
        } finally {
            CloseUtils.closeSafely(cursor);
        }

        return exists;
    }

    /**
     * Queues a plain insert of every feed for the tab; see InsertFeedsTask for what happens with
     * ids already stored.
     */
    public void insertFeeds(final ArrayList<FeedBaseModel> feeds, final String tabId) {
        // Empty input is dropped before anything is queued, so nothing reaches the executor for a
        // call with no feeds or no tab.
        if (feeds == null || feeds.size() == 0 || TextUtils.isEmpty(tabId)) {
            if (DEBUG) {
                Log.d(TAG, "Insert Failed: feedlist is null or size is zero");
            }
            return;
        }
        // Returns at once and the rows land later on the executor thread; the list is held by
        // reference, so changes made to it before the task runs are what get written.
        runOnDbThread(new InsertFeedsTask(feeds, tabId));
    }

    /**
     * Called from write tasks on the executor thread with their open database. It counts the tab's
     * rows and, above the tab's cap, takes the _id at offset limitNum in newest-first order and
     * deletes every row of the tab with a smaller _id. Example with a cap of 3 and rows _id 1 to
     * 6: the count of 6 is above 3, newest-first gives 6,5,4,3, offset 3 lands on 3, rows 1 and 2
     * go, and rows 3 to 6 stay. Any exception is printed and swallowed, so a failed trim leaves
     * the rows in place without reaching the caller.
     */
    private void trimFeeds(SQLiteDatabase db, String tabId) {
        Cursor c = null;
        Cursor minIdCursor = null;
        try {
            String selectCountSql = "SELECT " + "COUNT(*)" + " FROM " + FeedListTable.TABLE_NAME + " WHERE " + FeedListTable.tabid.name() + "=?";
            if (DEBUG) {
                Log.d(TAG, "insertFeeds selectCountSql -1 " + selectCountSql);
            }
            c = db.rawQuery(selectCountSql, new String[] {String.valueOf(tabId)});
            if (c != null && c.moveToFirst()) {
                int mMaxCount = c.getInt(0);

                // The cap comes from the tab's own data manager, so each tab is trimmed against
                // its own limit.
                int limitNum = TabDataManagerFactory.getManager(tabId).getMaxCacheSize();
                if (DEBUG) {
                    Log.d(TAG, tabId + ": feed num-->" + mMaxCount + " limit num -->" + limitNum);
                }

                // A count equal to the limit leaves the tab untouched.
                if (mMaxCount > limitNum) {
                    String selectMinIdSql = "SELECT " + FeedListTable._id.name()
                            + " FROM " + FeedListTable.TABLE_NAME + " WHERE " + FeedListTable.tabid.name() + "=?"
                            + " ORDER BY " + FeedListTable._id.name() + " DESC"
                            + " LIMIT 1 OFFSET " + limitNum;
                    if (DEBUG) {
                        Log.d(TAG, "insertFeeds selectCountSql -2 " + selectMinIdSql);
                    }
                    minIdCursor = db.rawQuery(selectMinIdSql, new String[] {String.valueOf(tabId)});

                    // The count just read exceeded limitNum, so at least limitNum + 1 rows exist
                    // and the offset lands on a row.
                    minIdCursor.moveToFirst();
                    String[] delArgs = new String[] {
                            minIdCursor.getInt(0) + "",
                            tabId
                    };
                    if (DEBUG) {
                        Log.d(TAG, "delete args is " + delArgs[0] + ":" + delArgs[1]);
                    }
                    // The strict less-than keeps the row found at the offset, so limitNum + 1 rows
                    // of the tab remain.
                    db.delete(FeedListTable.TABLE_NAME, FeedListTable._id.name() + " < ? and " + FeedListTable.tabid.name() + "=?", delArgs);
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        } finally {
            // Either cursor may still be null here, depending on how far the try got.
            CloseUtils.closeSafely(c);
            CloseUtils.closeSafely(minIdCursor);
        }
    }

    /**
     * Get next feeds
     * @param item FeedItemData
     * @param limitNum the max number to query
     * @return next feeds, a ArrayList<FeedBaseModel>
     */
    public ArrayList<FeedBaseModel> selectNextFeeds(FeedBaseModel item, int limitNum, String tabId) {
        ArrayList<FeedBaseModel> queryResult = null;
        // A non-positive limit or an empty tab yields null rather than an empty list, so callers
        // have to handle both results.
        if (limitNum <= 0 || TextUtils.isEmpty(tabId)) {
            return queryResult;
        }
        String querySql = null;
        String[] queryArgs = null;
        // With no anchor item the query returns the tab's newest rows. Otherwise it returns rows
        // of the same tab with a smaller _id than the row holding item.id. Example with rows _id
        // 10 to 20, the anchor stored at 15 and a limit of 3: the result is 14, 13, 12. If the
        // anchor is not stored in that tab, the subquery gives NULL, no row compares below it, and
        // the result is an empty list.
        if (item == null) {
            querySql = "select * from " + FeedListTable.TABLE_NAME + " where " + FeedListTable.tabid.name() + "=?" + " order by " + FeedListTable._id.name() +
                    " desc limit 0," + limitNum;
            queryArgs = new String[] {tabId};
        } else {
            querySql = "select * from " + FeedListTable.TABLE_NAME +
                    " where " + FeedListTable.tabid.name() + "=? and " + FeedListTable._id.name() +
                    " < (select " + FeedListTable._id.name() + " from " + FeedListTable.TABLE_NAME + " where " + FeedListTable.id.name() + " == ?" + " and " + FeedListTable.tabid.name() + "=?)" + " order by " + FeedListTable._id.name() +
                    " desc limit 0," + limitNum;
            // tabId appears twice because the outer query and the subquery both filter by tab.
            queryArgs = new String[] {tabId, String.valueOf(item.id), tabId};
        }
        if (DEBUG) {
            Log.d(TAG, "selectNextFeeds querySql is:" + querySql);
        }
        // Runs on the caller's thread, and this call sits outside the try, so an error from
        // rawQuery itself goes up to the caller instead of being printed.
        Cursor cursor = dbHelper.getReadableDatabase().rawQuery(querySql, queryArgs);
        if (cursor != null) {
            queryResult = new ArrayList<FeedBaseModel>();
            try {
                if (cursor.moveToFirst()) {
                    // Column indices follow the create statement order: 1 id, 2 layout, 3 dup, 4
                    // feedback, 5 ts, 6 datasign, 7 data, 8 isread, 9 isDisplayed, 10 istts, 11
                    // isttsbody, 12 reportdisplay, 13 tabid.
                    do {
                        item = new FeedBaseModel();
                        item.id = cursor.getString(1);
                        item.templateId = cursor.getString(2);
                        String dup = cursor.getString(3);
                        if (!TextUtils.isEmpty(dup)) {
                            // A malformed JSON value in any column throws into the catch below,
                            // which ends the loop; items already added are returned and the
                            // remaining rows are dropped.
                            item.duplicateInfo = new FeedDup().fromJson(new JSONObject(dup));
                        } else {
                            item.duplicateInfo = null;
                        }
                        String feedback = cursor.getString(4);
                        if (TextUtils.isEmpty(feedback)) {
                            item.feedback = null;
                        } else {
                            item.feedback = ActionListInfo.parse(new JSONObject(feedback));
                        }
                        item.timestamp = cursor.getString(5);
                        item.dataSign = cursor.getString(6);
                        String dataStr = cursor.getString(7);
                        if (TextUtils.isEmpty(dataStr)) {
                            item.itemData = null;
                        } else {
                            // The template id picks the parser, so a row whose template has no
                            // parser is still returned, but with itemData null.
                            FeedItemParser dataParser = FeedParserFactory.getParser(item.templateId);
                            if (dataParser != null) {
                                item.itemData = dataParser.parseModel(new JSONObject(dataStr));
                            } else {
                                item.itemData = null;
                            }
                        }
                        // An empty isread column leaves the model's own default in place instead
                        // of forcing false.
                        String isRead = cursor.getString(8);
                        if (!TextUtils.isEmpty(isRead)) {
                            item.isRead = isRead.equals("1");
                        }
                        // Column 9 is isDisplayed, which fillContentValues writes from isLocal.
                        item.isLocal = cursor.getInt(9) == 1;
                        String isTts = cursor.getString(10);
                        item.isTts = isTts;
                        String isTtsBody = cursor.getString(11);
                        item.isTtsBody = isTtsBody;
                        // Column 12 is reportdisplay, written as "1" or "0" from hasMore; any
                        // other value reads back as false.
                        String hasMore = cursor.getString(12);
                        if ("1".equals(hasMore)) {
                            item.hasMore = true;
                        } else {
                            item.hasMore = false;
                        }
                        // In create order column 13 is tabid, so channelId receives the tab id
                        // stored with the row.
                        item.channelId = cursor.getString(13);

                        // Only items for which the validator returns 0 are kept; others are
                        // skipped without stopping the loop.
                        if (FeedAdValidator.getInstance().validateItem(item) == 0) {
                            queryResult.add(item);
                        }

                    } while (cursor.moveToNext());
                }
            } catch (Exception e){
                e.printStackTrace();
            } finally {
                CloseUtils.closeSafely(cursor);
            }
        }

        return queryResult;
    }

    /**
     * Queues an upsert: the row matched by keyId and tab is overwritten with the item's columns,
     * including its id, and a new row is inserted when none matches.
     */
    public void updateFeedAsync(final String keyId, final FeedBaseModel item, final String tabId) {

        if (item == null || TextUtils.isEmpty(keyId) || TextUtils.isEmpty(tabId)) {
            return;
        }
        runOnDbThread(new UpdateFeedAsyncTask(item, keyId, tabId));
    }

    public void insertFeed(FeedBaseModel item, String tabId) {

        if (item == null || TextUtils.isEmpty(item.id) || TextUtils.isEmpty(tabId)) {
            return;
        }
        // Using the item's own id as the key makes this insert-or-replace, so unlike insertFeeds
        // it never creates a second row for the same id and tab.
        updateFeedAsync(item.id, item, tabId);
    }

    /**
     * Queues a batch upsert keyed by each item's own id; see UpdateFeedsTask.
     */
    public void updateFeeds(List<FeedBaseModel> feeds, String tabId) {

        if (feeds == null || feeds.size() == 0 || TextUtils.isEmpty(tabId)) {
            if (DEBUG) {
                Log.d(TAG, "batch update failed, because of feeds is null or size is 0.");
            }
            return;
        }
        if (DEBUG) {
            Log.d(TAG, "updateFeeds is calling, tabId is  : " + tabId);
        }
        runOnDbThread(new UpdateFeedsTask(feeds, tabId));
    }

    private ContentValues buildContentValues(FeedBaseModel item) {
        return fillContentValues(item, null);
    }

    /**
     * Fills the passed values, or a new set when given null; a null item returns the values
     * unchanged. The tab column is never set here, so an update keeps the row's tab and the insert
     * paths add it themselves. Missing dup, feedback or data are stored as empty strings, which
     * selectNextFeeds reads back as null.
     */
    private ContentValues fillContentValues(FeedBaseModel item, ContentValues values) {
        if (values == null) {
            values = new ContentValues();
        }
        if (item != null) {
            values.put(FeedListTable.id.name(), item.id);
            values.put(FeedListTable.layout.name(), item.templateId);
            JSONObject jsObject = null;
            if (item.duplicateInfo != null) {
                jsObject = item.duplicateInfo.toJson();
            }
            values.put(FeedListTable.dup.name(), (jsObject != null) ? jsObject.toString() : "");
            jsObject = ActionListInfo.toJson(item.feedback);
            if (jsObject != null) {
                values.put(FeedListTable.feedback.name(), jsObject.toString());
            } else {
                values.put(FeedListTable.feedback.name(), "");
            }
            values.put(FeedListTable.ts.name(), item.timestamp);
            values.put(FeedListTable.datasign.name(), item.dataSign);
            jsObject = null;
            if (item.itemData != null) {
                jsObject = item.itemData.toJson();
            }
            if (jsObject != null) {
                values.put(FeedListTable.data.name(), jsObject.toString());
            } else {
                values.put(FeedListTable.data.name(), "");
            }
            // Booleans are stored as "1" or "0" text. isLocal goes into isDisplayed and hasMore
            // into reportdisplay, the same pairs selectNextFeeds reads back.
            values.put(FeedListTable.isread.name(), item.isRead ? "1" : "0");
            values.put(FeedListTable.isDisplayed.name(), item.isLocal ? "1" : "0");
            values.put(FeedListTable.istts.name(), item.isTts);
            values.put(FeedListTable.isttsbody.name(), item.isTtsBody);
            values.put(FeedListTable.reportdisplay.name(), item.hasMore ? "1" : "0");
        }

        return values;
    }

    /**
     * Queues a single-column update: true sets isread to "1", and false sets reportdisplay to "0",
     * which reads back as hasMore false.
     */
    public void updateFeedFlag(final FeedBaseModel item, final boolean flag, final String tabId) {

        if (item == null || TextUtils.isEmpty(tabId)) {
            return;
        }
        runOnDbThread(new UpdateFeedFlagTask(flag, item, tabId));
    }

    /**
     * Queues an update that marks isDisplayed as 1, read back as isLocal, but only when read is
     * true; false queues a task that writes nothing.
     */
    public void updateFeedStatus(final FeedBaseModel item, final boolean read, final String tabId) {

        if (item == null || TextUtils.isEmpty(tabId)) {
            return;
        }
        runOnDbThread(new UpdateFeedStatusTask(read, item, tabId));
    }
    /**
     * Queues removal of the rows with this item's id in the tab; an item with a null id is skipped
     * inside the task.
     */
    public void deleteFeed(FeedBaseModel item, String tabId) {

        if (item == null || TextUtils.isEmpty(tabId)) {
            return;
        }
        runOnDbThread(new DeleteFeedTask(item, tabId));
    }

    public void deleteFeeds(final ArrayList<FeedBaseModel> feeds, final String tabId) {

        if (feeds == null || feeds.size() == 0 || TextUtils.isEmpty(tabId)) {
            if (DEBUG) {
                Log.d(TAG, "batch delete failed, because of feeds is null or size is 0.");
            }
            return;
        }
        runOnDbThread(new DeleteFeedsTask(feeds, tabId));
    }

    /**
     * Queued counterpart of deleteTabData; an empty tab id queues nothing.
     */
    public void clearTabFeeds(final String tabId) {

        if (!TextUtils.isEmpty(tabId)) {
            runOnDbThread(new ClearTabFeedsTask(tabId));
        }
    }

    /**
     * The column order here is what the indices in selectNextFeeds rely on. AUTOINCREMENT keeps
     * _id values rising and never reused, so ordering by _id is insertion order, which both the
     * paging and the trimming depend on.
     */
    public String getCreateFeedListTableSql(){
        final String createTableSql =
                "CREATE TABLE " + FeedListTable.TABLE_NAME + " ( "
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
                        + FeedListTable.tabid.name() + " TEXT);";
        if (DEBUG) {
            Log.d(TAG, "getCreateFeedListTableSql sql is:" + createTableSql);
        }
        return createTableSql;
    }

    public String getDropInsertTriggerSql() {
        return "DROP TRIGGER " + FeedListTable.TABLE_TRIGGER_NAME;
    }

    /**
     * Unlike trimFeeds, the trigger counts and trims the whole table across all tabs after each
     * inserted row. Example with maxCount 2 and five rows: LIMIT 5 OFFSET 2 selects the three
     * oldest _ids, and they are deleted.
     */
    public String getCreateFeedListTableTriggerSql(int maxCount) {

        String triggerSql = "CREATE TRIGGER " + FeedListTable.TABLE_TRIGGER_NAME + " AFTER INSERT ON "
                + FeedListTable.TABLE_NAME + " WHEN (SELECT COUNT(*) FROM " + FeedListTable.TABLE_NAME+") > " + maxCount
                + " BEGIN DELETE FROM " + FeedListTable.TABLE_NAME + " WHERE " + FeedListTable._id.name() + " IN ( SELECT " + FeedListTable._id.name() + " FROM " + FeedListTable.TABLE_NAME + " ORDER BY " + FeedListTable._id.name() + " DESC LIMIT (SELECT COUNT(*) FROM " + FeedListTable.TABLE_NAME + ") OFFSET " + maxCount + " ); END";

        if (DEBUG) {
            Log.d(TAG, "getCreateFeedListTableTriggerSql triggerSql is:" + triggerSql);
        }

        return triggerSql;
    }

    /**
     * Deletes at once on the caller's thread instead of being queued, so a write queued earlier
     * can still run afterwards and put rows for the tab back.
     */
    public void deleteTabData(String tabId) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String sql = "DELETE FROM " + FeedListTable.TABLE_NAME + " WHERE " + FeedListTable.tabid.name() + "=?";
        if (DEBUG) {
            Log.d(TAG, "deleteTabData is:" + sql);
        }
        db.execSQL(sql, new Object[] {String.valueOf(tabId)});
    }

    public String getAddIsDisplayedColumnSql() {
        // The default 0 matches the create statement, so rows that existed before this column was
        // added read back with isLocal false.
        return "ALTER TABLE " + FeedListTable.TABLE_NAME + " ADD " + FeedListTable.isDisplayed.name() + " INTEGER default 0;";
    }

    /**
     * Empties the whole table for every tab; it builds the same statement as getDeleteAllFeedsSql.
     */
    public String getClearFeedListSql() {
        return "DELETE FROM " + FeedListTable.TABLE_NAME;
    }

    public String getAddIsttsColumnSql() {

        return "ALTER TABLE " + FeedListTable.TABLE_NAME + " ADD " + FeedListTable.istts.name()+" TEXT;";
    }

    public String getAddIsttsBodyColumnSql() {
        return "ALTER TABLE " + FeedListTable.TABLE_NAME +" ADD " + FeedListTable.isttsbody.name() + " TEXT;";
    }

    public String getDeleteAllFeedsSql() {
        return "DELETE FROM " + FeedListTable.TABLE_NAME;
    }

    public String getAddReportDisplayColumnSql() {

        return "ALTER TABLE " + FeedListTable.TABLE_NAME + " ADD " + FeedListTable.reportdisplay.name() + " TEXT;";
    }

    public String getAddTabIdColumnSql() {

        // The default '1' places every row that existed before the column was added in tab "1".
        return "ALTER TABLE " + FeedListTable.TABLE_NAME + " ADD " + FeedListTable.tabid.name() + " TEXT DEFAULT '1';";
    }

    /**
     * Each constant's name() is used directly as a column name in the SQL, so renaming a constant
     * renames the column, and declaration order mirrors the create statement.
     */
    public enum FeedListTable {
        _id,
        id,
        layout,
        dup,
        feedback,
        ts,
        datasign,
        data,
        isread,
        isDisplayed,
        istts,
        isttsbody,
        reportdisplay,
        tabid;

        public static final String TABLE_NAME = "feedlist";
        public static final String TABLE_TRIGGER_NAME = "feedlist_insert_trigger";
    }


    /**
     * Inserts each feed as a new row without checking for an existing id, so queuing the same feed
     * twice stores it twice. Each insert runs on its own without a wrapping transaction, and the
     * tab is trimmed once after the whole batch.
     */
    private final class InsertFeedsTask implements Runnable {

    	private final ArrayList<FeedBaseModel> mFeeds;
    	private final String mTabId;
       
        public InsertFeedsTask(final ArrayList<FeedBaseModel> feeds, final String tabId) {
        	mFeeds = feeds;
        	mTabId = tabId;
        }
        public void run() {
        	int count = mFeeds.size();
        	SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
        	for (int i=0;i<count;i++) {
        		FeedBaseModel item = mFeeds.get(i);
        		ContentValues values = buildContentValues(item);
        		// The tab column is added here because fillContentValues never sets it.
        		values.put(FeedListTable.tabid.name(), mTabId);
        		sqLiteDatabase.insert(FeedListTable.TABLE_NAME, null, values);
        	}

            trimFeeds(sqLiteDatabase, mTabId);
        }
    }

    /**
     * Writes one column for one stored feed, matched by its id and tab; which column depends on
     * the flag.
     */
    private final class UpdateFeedFlagTask implements Runnable {

        private final boolean mFlag;
        private final FeedBaseModel mFeedItemModel;
        private final String mTabId;

        public UpdateFeedFlagTask(final boolean flag, final FeedBaseModel item, final String tabId) {
            mFlag = flag;
            mFeedItemModel = item;
            mTabId = tabId;
        }
        public void run() {
            // update feedsTable when flag is true.(already read)
            ContentValues values = new ContentValues();
            FeedBaseModel item = mFeedItemModel;
            String where = FeedListTable.id.name() + " == ?" + " and " + FeedListTable.tabid.name() + " == ?";
            String[] whereArgs = new String[] {String.valueOf(item.id), String.valueOf(mTabId)};
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            if (mFlag) {
                values.put(FeedListTable.isread.name(), "1");
                db.update(FeedListTable.TABLE_NAME, values, where, whereArgs);
            }
           else {
                values.put(FeedListTable.reportdisplay.name(), "0");
                db.update(FeedListTable.TABLE_NAME, values, where, whereArgs);
           }
        }
    }

    /**
     * Marks one stored feed as displayed, matched by its id and tab; with the flag false the task
     * does nothing.
     */
    private final class UpdateFeedStatusTask implements Runnable {

        private final boolean mRead;
        private final FeedBaseModel mFeedItemModel;
        private final String mTabId;

        public UpdateFeedStatusTask(final boolean read, final FeedBaseModel item, final String tabId) {
            mRead = read;
            mFeedItemModel = item;
            mTabId = tabId;
        }
        public void run() {
            // update feedsTable when status is true.(already read)
            ContentValues values = new ContentValues();
            FeedBaseModel item = mFeedItemModel;
            String where = FeedListTable.id.name() + " == ?" + " and " + FeedListTable.tabid.name() + " == ?";
            String[] whereArgs = new String[] {String.valueOf(item.id), String.valueOf(mTabId)};
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            if (mRead) {
                values.put(FeedListTable.isDisplayed.name(), 1);
                db.update(FeedListTable.TABLE_NAME, values, where, whereArgs);
            }
        }
    }

    /**
     * Deletes every row of the tab on the executor thread, in order with other queued writes.
     */
    private final class ClearTabFeedsTask implements Runnable {

        private final String mTabId;

        public ClearTabFeedsTask(final String tabId) {
            mTabId = tabId;
        }

        public void run() {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            String where = FeedListTable.tabid.name() + " == ?";
            int delete = db.delete(FeedListTable.TABLE_NAME, where, new String[] {String.valueOf(mTabId)});

            if (DEBUG) {
                Log.e("xxx", "delete " + delete);
            }
        }
    }

    /**
     * Upsert task for updateFeedAsync; the key used to find the row can differ from the id that
     * gets written.
     */
    private final class UpdateFeedAsyncTask implements Runnable {

        private final FeedBaseModel mFeedItemModel;
        private final String mKeyId;
        private final String mTabId;

        public UpdateFeedAsyncTask(final FeedBaseModel item, String keyId, final String tabId) {
            mFeedItemModel = item;
            mKeyId = keyId;
            mTabId = tabId;
        }

        public void run() {
            ContentValues values = buildContentValues(mFeedItemModel);

            SQLiteDatabase db = dbHelper.getWritableDatabase();
            String uid = mKeyId;
            String where = FeedListTable.id.name() + " == ?" + " and " + FeedListTable.tabid.name() + " == ?";
            // update returns the number of rows changed. 0 means no row has that key in the tab,
            // so the row is inserted with its tab and the tab is trimmed. Replacing an existing
            // row leaves the count the same, so no trim is needed then.
            int ret = db.update(FeedListTable.TABLE_NAME, values, where, new String[] {String.valueOf(uid), String.valueOf(mTabId)});
            if (ret == 0) {
                values.put(FeedListTable.tabid.name(), mTabId);
                db.insert(FeedListTable.TABLE_NAME, null, values);
                trimFeeds(db, mTabId);
            }
        }
    }

    private final class DeleteFeedTask implements Runnable {

        private final FeedBaseModel mFeedModel;
        private final String mTabId;

        public DeleteFeedTask(final FeedBaseModel item, final String tabId) {
            mFeedModel = item;
            mTabId = tabId;
        }
        public void run() {
        	SQLiteDatabase db = dbHelper.getWritableDatabase();

			// A null id would match nothing, so the delete is skipped.
			String idStr = mFeedModel.id;
            if (idStr != null) {
                String where = FeedListTable.id.name() + "=?" + " and " + FeedListTable.tabid.name() + " == ?";
                db.delete(FeedListTable.TABLE_NAME, where, new String[] {idStr, String.valueOf(mTabId)});
            }
        }
    }
    private final class DeleteFeedsTask implements Runnable {

        private final ArrayList<FeedBaseModel> mFeeds;
        private final String mTabId;

        public DeleteFeedsTask(final ArrayList<FeedBaseModel> feeds, final String tabId) {
            mFeeds = feeds;
            mTabId = tabId;
        }
        public void run() {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            
            // Each item is deleted by its own statement; items with a null id are skipped and the
            // rest still run.
            for (FeedBaseModel item : mFeeds){
                String idStr = item.id;
                if (idStr != null) {
                    String where = FeedListTable.id.name() + "=?" + " and " + FeedListTable.tabid.name() + " == ?";
                    db.delete(FeedListTable.TABLE_NAME, where, new String[] {idStr, String.valueOf(mTabId)});
                }
            }
        }
    }

    /**
     * Batch form of the upsert, keyed by each item's own id instead of a separate key.
     */
    private final class UpdateFeedsTask implements Runnable {

        private final List<FeedBaseModel> mFeeds;
        private final String mTabId;

        public UpdateFeedsTask(final List<FeedBaseModel> feeds, final String tabId) {
            mFeeds = feeds;
            mTabId = tabId;
        }
        public void run() {
            int count = mFeeds.size();
            SQLiteDatabase db = dbHelper.getWritableDatabase();

            for (int i=0;i<count;i++) {
                FeedBaseModel item = mFeeds.get(i);
                ContentValues values = buildContentValues(item);

                String uid = item.id;
                String where = FeedListTable.id.name() + " == ?" + " and " + FeedListTable.tabid.name() + " == ?";
                int ret = db.update(FeedListTable.TABLE_NAME, values, where, new String[] {String.valueOf(uid), String.valueOf(mTabId)});
                if (ret == 0) {
                    if (DEBUG) {
                        Log.d(TAG, "update item failed, now insert item and id is: "+uid);
                    }
                    values.put(FeedListTable.tabid.name(), mTabId);
                    db.insert(FeedListTable.TABLE_NAME, null, values);
                    // Trimming after each insert, not once at the end, keeps the tab within its
                    // cap throughout the batch.
                    trimFeeds(db, mTabId);
                }
            }
        }
    }

}
