/*
 * Singleton store for subscribed site records in the xsearch_site table of SearchBox.db.
 * toContentValues turns a SubscribeInfo into ContentValues. saveValues then checks existsAppId and
 * queues either an update-by-app_id or an insert transaction with enqueueTransaction. Reads go
 * straight to the readable database and return cursors, and readSite turns a cursor row back into
 * a SubscribeInfo. Further helpers build ALTER TABLE statements that add the has_leaf, display,
 * des, short_des, app_type and class_type columns. Each method first asks the static $ic hook and
 * uses a non-null result from it in place of the body.
 */
package com.baidu.searchbox.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.text.TextUtils;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.subscribes.SubscribeInfo;
import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class XSearchSiteControl extends DBControl {
    public static Interceptable $ic = null;
    /**
     * GLOBAL_DEBUG & true equals GLOBAL_DEBUG; it gates every log call in this class.
     */
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG & true;
    public static volatile XSearchSiteControl sInstance = null;
    /**
     * Projection used by queryAllSites and queryByAppId; it holds every column readSite reads, so
     * cursors from those two queries can be passed to readSite.
     */
    public final String[] allColumns = {"app_id", "title", "site_url", "icon_url", "update_time", "allow_push", "category", "has_leaf", "icon", "display", "des", "short_des", "app_type", "class_type"};
    public final String[] basicColumns = {"app_id", "title", "site_url", "icon_url", "icon"};

    /**
     * Column names of xsearch_site; each constant's name() is the column name used in the SQL
     * built here.
     */
    public enum XSearchSite {
        _id,
        app_id,
        title,
        site_url,
        icon_url,
        icon,
        update_time,
        allow_push,
        allow_delete,
        category,
        has_leaf,
        display,
        des,
        short_des,
        app_type,
        site_id,
        container_id,
        data_id,
        config_data,
        account,
        priority,
        visited,
        uid,
        class_type,
        unsynced_status;
        
        public static Interceptable $ic = null;
        /**
         * Values for the unsynced_status column.
         */
        public static final int STATUS_ADD = 2;
        public static final int STATUS_DELETE = 1;
        public static final int STATUS_NORMAL = 0;
        public static final int STATUS_PUSH_SWITCH = 3;
        /**
         * Table-qualified column name, e.g. xsearch_site.app_id for the app_id constant.
         */
        public final String fullName = "xsearch_site." + name();
    }

    /**
     * Static access to the private buildAppIdSelection for code that holds a control instance.
     */
    public static String appIdSelectionOf(XSearchSiteControl xSearchSiteControl, String str) {
        return xSearchSiteControl.buildAppIdSelection(str);
    }

    public static XSearchSiteControl getInstance(Context context) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(45350, null, context)) != null) {
            return (XSearchSiteControl) invokeL.objValue;
        }
        // Double-checked locking on the class with the volatile sInstance. The first call creates
        // one single-thread executor and shares it between the control and its DbOpenHelper for
        // SearchBox.db; later calls ignore their context.
        if (sInstance == null) {
            synchronized (XSearchSiteControl.class) {
                if (sInstance == null) {
                    ExecutorService newSingleThreadExecutor = Executors.newSingleThreadExecutor(Executors.defaultThreadFactory());
                    // Only the application context is kept, so the singleton holds no reference to
                    // the Context passed in.
                    Context applicationContext = context.getApplicationContext();
                    sInstance = new XSearchSiteControl(applicationContext, newSingleThreadExecutor, DbOpenHelper.getInstance(applicationContext, "SearchBox.db", DB_VERSION, newSingleThreadExecutor));
                }
            }
        }
        return sInstance;
    }

    private String buildAppIdClause(String str) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        // Gives the same text as buildAppIdSelection, since app_id.name() is app_id.
        // sqlEscapeString quotes the value and doubles inner quotes, e.g. a'b gives app_id='a''b'.
        return (interceptable == null || (invokeL = interceptable.invokeL(45351, this, str)) == null) ? XSearchSite.app_id.name() + "=" + DatabaseUtils.sqlEscapeString(str) : (String) invokeL.objValue;
    }

    private void deleteAsync(String str) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(45352, this, str) == null) {
            // Queued, not run here, so the row may still exist when this returns.
            enqueueTransaction(new XSearchSiteDeleteTransaction(this, str));
        }
    }

    public boolean saveSiteList(List<SubscribeInfo> list) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(45343, this, list)) != null) {
            return invokeL.booleanValue;
        }
        // A null or empty list returns false with nothing saved; otherwise the result is true,
        // even if some entries were null or rejected by toContentValues.
        if (list == null || list == null || list.size() <= 0) {
            return false;
        }
        for (SubscribeInfo subscribeInfo : list) {
            if (subscribeInfo != null) {
                if (DEBUG) {
                    Log.d("XSearchSiteControl", "saveSiteInfo: " + subscribeInfo.toString());
                }
                ContentValues contentValues = toContentValues(subscribeInfo);
                if (contentValues != null) {
                    // Each entry is checked and queued on its own, so a list produces one
                    // transaction per valid entry.
                    saveValues(contentValues);
                }
            }
        }
        return true;
    }

    /**
     * Adds class_type INTEGER DEFAULT 0. Any failure, such as SQLite refusing a duplicate column,
     * is caught and only logged in debug, so a second call does no harm.
     */
    public static void addClassTypeColumn(SQLiteDatabase sQLiteDatabase) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(45341, null, sQLiteDatabase) == null) {
            try {
                sQLiteDatabase.execSQL(buildAddColumnSql(XSearchSite.class_type.name(), "INTEGER", "0"));
            } catch (Exception unused) {
                if (DEBUG) {
                    Log.i("XSearchSiteControl", "alterTableForAggregate For Cuid Exception");
                }
            }
        }
    }

    /**
     * Example: ("class_type", "INTEGER", "0") gives ALTER TABLE xsearch_site ADD class_type
     * INTEGER  DEFAULT  0; a null or empty default leaves out the DEFAULT clause.
     */
    public static String buildAddColumnSql(String str, String str2, String str3) {
        InterceptResult invokeLLL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeLLL = interceptable.invokeLLL(45357, null, str, str2, str3)) != null) {
            return (String) invokeLLL.objValue;
        }
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("ALTER TABLE ");
        stringBuffer.append("xsearch_site");
        stringBuffer.append(" ADD ");
        stringBuffer.append(str);
        stringBuffer.append(" ");
        stringBuffer.append(str2);
        if (!TextUtils.isEmpty(str3)) {
            stringBuffer.append("  DEFAULT  ").append(str3);
        }
        return stringBuffer.toString();
    }

    private ContentValues putIfNotEmpty(ContentValues contentValues, String str, String str2) {
        InterceptResult invokeLLL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeLLL = interceptable.invokeLLL(45334, this, contentValues, str, str2)) != null) {
            return (ContentValues) invokeLLL.objValue;
        }
        // An empty key or a null value is skipped, so that column is missing from the values and
        // the insert or update leaves it at its default or unchanged. An empty string value is
        // still stored.
        if (!TextUtils.isEmpty(str) && str2 != null) {
            contentValues.put(str, str2);
        } else if (DEBUG) {
            Log.e("XSearchSiteControl", "key or value null!");
        }
        return contentValues;
    }

    private void saveValues(ContentValues contentValues) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(45349, this, contentValues) == null) {
            if (contentValues != null) {
                // app_id is missing when putIfNotEmpty skipped it; get then returns null,
                // existsAppId gives false and the values are inserted.
                String asString = (String) contentValues.get("app_id");
                // The existence check runs on the calling thread before queuing, so the
                // insert-or-update choice reflects the table at that moment, not when the
                // transaction runs.
                if (existsAppId(asString)) {
                    enqueueTransaction(new XSearchSiteUpdateByAppIdTransaction(this, contentValues, asString));
                } else {
                    enqueueTransaction(new XSearchSiteInsertTransaction(this, contentValues));
                }
            }
        }
    }

    public void addLeafAndDisplayColumns(SQLiteDatabase sQLiteDatabase) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(45338, this, sQLiteDatabase) == null) {
            try {
                // Both statements share one try: if the first fails, the second is not attempted.
                sQLiteDatabase.execSQL(buildAddColumnSql(XSearchSite.has_leaf.name(), "INTEGER", "0"));
                sQLiteDatabase.execSQL(buildAddColumnSql(XSearchSite.display.name(), "INTEGER", "0"));
            } catch (Exception unused) {
                if (DEBUG) {
                    Log.i("XSearchSiteControl", "alterTable For Cuid Exception");
                }
            }
        }
    }

    public void addTextColumns(SQLiteDatabase sQLiteDatabase) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(45339, this, sQLiteDatabase) == null) {
            try {
                // The null default gives these TEXT columns no DEFAULT clause; a failure skips the
                // remaining statements in the try.
                sQLiteDatabase.execSQL(buildAddColumnSql(XSearchSite.des.name(), "TEXT", null));
                sQLiteDatabase.execSQL(buildAddColumnSql(XSearchSite.short_des.name(), "TEXT", null));
                sQLiteDatabase.execSQL(buildAddColumnSql(XSearchSite.app_type.name(), "TEXT", null));
            } catch (Exception unused) {
                if (DEBUG) {
                    Log.i("XSearchSiteControl", "alterTable For Cuid Exception");
                }
            }
        }
    }

    public void deleteAll() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(45333, this) == null) {
            // Hands XSearchSiteResetTimeTransaction to runTransaction, unlike deleteByAppId, which
            // uses the queue.
            runTransaction(new XSearchSiteResetTimeTransaction(this));
        }
    }

    public void deleteByAppId(String str) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(45353, this, str) == null) {
            // The id is escaped into a WHERE clause, and the delete is queued through deleteAsync.
            deleteAsync(buildAppIdClause(str));
        }
    }

    public boolean existsAppId(String str) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(45354, this, str)) != null) {
            return invokeL.booleanValue;
        }
        boolean z = false;
        // A null or empty id returns false without a query.
        if (!TextUtils.isEmpty(str)) {
            Cursor queryRows = queryRows(new String[]{"app_id"}, buildAppIdSelection(str));
            // Any returned row counts as existing; the cursor, null or not, goes to
            // Utility.closeSafely in both cases.
            z = (queryRows == null || queryRows.getCount() == 0) ? false : true;
            Utility.closeSafely(queryRows);
        }
        return z;
    }

    private String buildAppIdSelection(String str) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        return (interceptable == null || (invokeL = interceptable.invokeL(45355, this, str)) == null) ? "app_id=" + DatabaseUtils.sqlEscapeString(str) : (String) invokeL.objValue;
    }

    public Cursor queryAllSites() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        // No selection or ordering, so every row comes back; the caller owns the cursor and must
        // close it.
        return (interceptable == null || (invokeV = interceptable.invokeV(45332, this)) == null) ? mOpenHelper.getReadableDatabase().query("xsearch_site", this.allColumns, null, null, null, null, null) : (Cursor) invokeV.objValue;
    }

    public Cursor queryByAppId(String str) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        return (interceptable == null || (invokeL = interceptable.invokeL(45356, this, str)) == null) ? queryRows(this.allColumns, buildAppIdSelection(str)) : (Cursor) invokeL.objValue;
    }

    private Cursor queryRows(String[] strArr, String str) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[3];
            args[0] = strArr;
            args[1] = str;
            InterceptResult invokeCommon = interceptable.invokeCommon(45347, this, args);
            if (invokeCommon != null) {
                return (Cursor) invokeCommon.objValue;
            }
        }
        // With distinct false and no grouping, ordering or limit this builds SELECT columns FROM
        // xsearch_site WHERE selection; a null selection drops the WHERE clause.
        return mOpenHelper.getReadableDatabase().rawQuery(SQLiteQueryBuilder.buildQueryString(false, "xsearch_site", strArr, str, null, null, null, null), null);
    }

    public boolean saveSite(SubscribeInfo subscribeInfo) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(45337, this, subscribeInfo)) != null) {
            return invokeL.booleanValue;
        }
        if (subscribeInfo == null) {
            if (DEBUG) {
                Log.e("XSearchSiteControl", "siteinfo null!");
            }
            return false;
        }
        if (DEBUG) {
            Log.d("XSearchSiteControl", "siteInfo To String: " + subscribeInfo.toString());
            Log.d("XSearchSiteControl", "siteInfo.getUrl: " + subscribeInfo.getUrl());
        }
        // A site with no URL is refused.
        if (TextUtils.isEmpty(subscribeInfo.getUrl())) {
            return false;
        }
        // True once the URL check passes; if isValid rejects the entry, toContentValues gives null
        // and saveValues does nothing.
        saveValues(toContentValues(subscribeInfo));
        return true;
    }

    public void updateByAppId(String str, ContentValues contentValues) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(45345, this, str, contentValues) == null) {
            // Unlike saveValues, an unknown id inserts nothing; the update runs through
            // runTransaction only when a row exists.
            boolean existsAppId = existsAppId(str);
            if (existsAppId) {
                runTransaction(new XSearchSiteUpdateTransaction(this, contentValues, str));
            } else if (DEBUG) {
                Log.e("XSearchSiteControl", "No records for given appId!");
            }
        }
    }

    protected XSearchSiteControl(Context context, Executor executor, SQLiteOpenHelper sQLiteOpenHelper) {
        super(context, executor, sQLiteOpenHelper);
    }

    private ContentValues toContentValues(SubscribeInfo subscribeInfo) {
        ContentValues contentValues;
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(45344, this, subscribeInfo)) != null) {
            return (ContentValues) invokeL.objValue;
        }
        // Null tells callers there is nothing to store.
        if (subscribeInfo == null || !subscribeInfo.isValid()) {
            contentValues = null;
        } else {
            contentValues = new ContentValues();
            // Text fields go through putIfNotEmpty, so null text is left out; numeric and flag
            // fields are always written.
            putIfNotEmpty(contentValues, "app_id", subscribeInfo.getAppId());
            putIfNotEmpty(contentValues, "title", subscribeInfo.getTitle());
            putIfNotEmpty(contentValues, "icon_url", subscribeInfo.getIconUrl());
            putIfNotEmpty(contentValues, "site_url", subscribeInfo.getUrl());
            // SQLite stores the Boolean as 1 or 0, and readSite maps it back with == 1.
            contentValues.put("allow_push", Boolean.valueOf(subscribeInfo.isMessageEnabled()));
            contentValues.put("has_leaf", Integer.valueOf(subscribeInfo.getHasLeaf()));
            contentValues.put("display", Integer.valueOf(subscribeInfo.getDisplay()));
            contentValues.put("category", Integer.valueOf(subscribeInfo.getCategory()));
            // update_time and app_type are put directly, so a null from these getters is stored as
            // NULL instead of being left out.
            contentValues.put("update_time", subscribeInfo.getUpdateTime());
            putIfNotEmpty(contentValues, "des", subscribeInfo.getDescription());
            putIfNotEmpty(contentValues, "short_des", subscribeInfo.getShortDes());
            contentValues.put("app_type", subscribeInfo.getAppType());
            contentValues.put("class_type", Integer.valueOf(subscribeInfo.getClassType()));
            if (DEBUG) {
                Log.d("XSearchSiteControl", "getContentValues: " + contentValues.toString());
            }
        }
        return contentValues;
    }

    public void resetUpdateTime(SQLiteDatabase sQLiteDatabase) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(45340, this, sQLiteDatabase) == null) {
            try {
                ContentValues contentValues = new ContentValues();
                // A null where clause sets update_time to 0 on every row; errors are printed and
                // swallowed.
                contentValues.put(XSearchSite.update_time.name(), (Long) 0L);
                sQLiteDatabase.update("xsearch_site", contentValues, null, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads the cursor's current row; the cursor must include every column read below, as the
     * allColumns queries do, because getColumnIndex returns -1 for a missing column.
     */
    public SubscribeInfo readSite(Cursor cursor) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable == null || (invokeL = interceptable.invokeL(45358, this, cursor)) == null) {
            SubscribeInfo subscribeInfo = new SubscribeInfo();
            subscribeInfo.setAppId(cursor.getString(cursor.getColumnIndex("app_id")));
            subscribeInfo.setTitle(cursor.getString(cursor.getColumnIndex("title")));
            subscribeInfo.setIconUrl(cursor.getString(cursor.getColumnIndex("icon_url")));
            subscribeInfo.setUrl(cursor.getString(cursor.getColumnIndex("site_url")));
            // Only 1 counts as true; 0 or NULL reads as false.
            subscribeInfo.setAllowPush(cursor.getInt(cursor.getColumnIndex("allow_push")) == 1);
            subscribeInfo.setHasLeaf(cursor.getInt(cursor.getColumnIndex("has_leaf")));
            subscribeInfo.setDisplay(cursor.getInt(cursor.getColumnIndex("display")));
            subscribeInfo.setUpdateTime(cursor.getString(cursor.getColumnIndex("update_time")));
            subscribeInfo.setCategory(cursor.getInt(cursor.getColumnIndex("category")));
            // Every site read back from the table gets status 1.
            subscribeInfo.setStatus(1);
            subscribeInfo.setDescription(cursor.getString(cursor.getColumnIndex("des")));
            subscribeInfo.setShortDes(cursor.getString(cursor.getColumnIndex("short_des")));
            subscribeInfo.setAppType(cursor.getString(cursor.getColumnIndex("app_type")));
            subscribeInfo.setClassType(cursor.getInt(cursor.getColumnIndex("class_type")));
            return subscribeInfo;
        }
        return (SubscribeInfo) invokeL.objValue;
    }
}
