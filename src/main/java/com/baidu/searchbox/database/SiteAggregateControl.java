/*
 * Stores per-type site aggregation settings (title, icon URL, show switch) in the site_aggregate
 * table of SearchBox.db, reached through a lazily created singleton. saveSiteAggregate chooses
 * between update and insert by reading every row through getAllSiteAggregates and checking
 * containsType. The write itself is a transaction object. It is either run on the calling thread
 * with runTransaction or queued with enqueueTransaction on the executor passed to DBControl.
 * getCreateTableSql returns the CREATE statement for the table.
 */
package com.baidu.searchbox.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.subscribes.SubscribeCategory;
import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 数据库结构和方法定义
 *
 */
public class SiteAggregateControl extends DBControl {
    public static Interceptable $ic;
    /**
     * The "true &" has no effect; this equals AppContextHolder.DEBUG.
     */
    public static final boolean DEBUG = true & AppContextHolder.DEBUG;

    public static volatile SiteAggregateControl instance = null;

    public static SiteAggregateControl getInstance(Context context) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(45258, null, context);
            if (invokeL != null) {
                return (SiteAggregateControl) invokeL.objValue;
            }
        }
        // Double-checked lazy creation; the executor and helper are built only inside the locked
        // first-creation branch. The context and executor of later calls are not used.
        if (instance == null) {
            synchronized (SiteAggregateControl.class) {
                if (instance == null) {
                    // A dedicated single-thread executor, so transactions queued by this instance
                    // run one at a time in submission order.
                    ExecutorService exector = Executors.newSingleThreadExecutor(Executors.defaultThreadFactory());
                    Context ctx = context.getApplicationContext();
                    DbOpenHelper helper = DbOpenHelper.getInstance(ctx, "SearchBox.db", DB_VERSION, exector);
                    instance = new SiteAggregateControl(ctx, exector, helper);
                }
            }
        }
        return instance;
    }

    protected SiteAggregateControl(Context ctx, Executor exector, SQLiteOpenHelper helper) {
        super(ctx, exector, helper);
    }

    /**
     * Column names of site_aggregate; each constant's name() is the column name used in SQL.
     */
    public static enum SiteAggregateColumn {
        type, title, iconUrl, showSwitch;

        public static Interceptable $ic;
        public static final String TABLE_NAME = "site_aggregate";
    }

    public static String getCreateTableSql() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(45250, null);
            if (invokeV != null) {
                return (String) invokeV.objValue;
            }
        }
        if (DEBUG) {
            Log.i("SiteAggregateControl", "getCreateSiteAggregateTable");
        }
        // type is INTEGER PRIMARY KEY, so the table holds at most one row per type. IF NOT EXISTS
        // lets the statement run again without failing.
        return "CREATE TABLE IF NOT EXISTS site_aggregate("
                + SiteAggregateColumn.type.name() + " INTEGER PRIMARY KEY,"
                + SiteAggregateColumn.title.name() + " TEXT,"
                + SiteAggregateColumn.iconUrl.name() + " TEXT,"
                + SiteAggregateColumn.showSwitch.name() + " INTEGER"
                + ");";
    }

    /**
     * 保存站点聚合开关信息，已存在的分组做更新，否则插入
     */
    public boolean saveSiteAggregate(final SubscribeCategory item, boolean isInThread) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeLZ = interceptable.invokeLZ(45253, this, item, isInThread);
            if (invokeLZ != null) {
                return invokeLZ.booleanValue;
            }
        }
        // A null item writes nothing but still reports true, unlike insert and update, which
        // return false for null.
        if (item != null) {
            // This check happens before the write is run or queued, so a queued write for the same
            // type that has not run yet is not seen here.
            if (containsType(item.mType)) {
                return updateSiteAggregate(item, isInThread);
            } else {
                return insertSiteAggregate(item, isInThread);
            }
        }
        return true;
    }

    /**
     * 判断分组是否重复
     */
    public boolean containsType(int type) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeI = interceptable.invokeI(45259, this, type);
            if (invokeI != null) {
                return invokeI.booleanValue;
            }
        }
        // Loads the whole table and stops at the first row whose type matches; null entries are
        // skipped. An empty table gives false.
        boolean typeFlag = false;
        List<SubscribeCategory> list = getAllSiteAggregates();
        for (SubscribeCategory entry : list) {
            if (null != entry) {
                if (entry.mType == type) {
                    typeFlag = true;
                    break;
                }
            }
        }
        return typeFlag;
    }

    /**
     * 从数据库中取得所有站点聚合信息
     *
     */
    public List<SubscribeCategory> getAllSiteAggregates() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(45251, this);
            if (invokeV != null) {
                return (List) invokeV.objValue;
            }
        }
        List<SubscribeCategory> entryList = new ArrayList<SubscribeCategory>();
        // Reads all four columns of every row with no filter or ordering; an empty table yields an
        // empty list, never null.
        SQLiteDatabase db = mOpenHelper.getReadableDatabase();
        Cursor c = db.query(SiteAggregateColumn.TABLE_NAME, new String[]{SiteAggregateColumn.type.name(), SiteAggregateColumn.title.name(),
                SiteAggregateColumn.iconUrl.name(), SiteAggregateColumn.showSwitch.name()}, null, null, null, null, null);
        if (c != null) {
            try {
                if (c.moveToFirst()) {
                    do {
                        // Column indices are looked up by name on every row; they give the same
                        // values each time.
                        int typeIdx = c.getColumnIndex(SiteAggregateColumn.type.name());
                        int titleIdx = c.getColumnIndex(SiteAggregateColumn.title.name());
                        int switchIdx = c.getColumnIndex(SiteAggregateColumn.showSwitch.name());
                        int iconIdx = c.getColumnIndex(SiteAggregateColumn.iconUrl.name());
                        SubscribeCategory entry = new SubscribeCategory();
                        entry.mType = c.getInt(typeIdx);
                        entry.mTitle = c.getString(titleIdx);
                        entry.mIconUrl = c.getString(iconIdx);
                        entry.mShowSwitch = c.getInt(switchIdx);
                        entryList.add(entry);
                    } while (c.moveToNext());
                }
            } catch (Exception e) {
                if (DEBUG) {
                    Log.e("SiteAggregateControl", e.getMessage());
                }
            } finally {
                Utility.closeSafely(c);
            }
        }
        return entryList;
    }

    /**
     * 保存站点聚合（表site_aggregate）的信息
     */
    public boolean insertSiteAggregate(final SubscribeCategory item, boolean isInThread) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeLZ = interceptable.invokeLZ(45256, this, item, isInThread);
            if (invokeLZ != null) {
                return invokeLZ.booleanValue;
            }
        }
        // Null gives false without logging or touching the database.
        if (item == null) {
            return false;
        }
        if (DEBUG) {
            Log.d("SiteAggregateControl", "insertSiteAggregate start at:" + System.currentTimeMillis());
        }

        // 开启事务进行insert
        SiteAggregateInsert task = new SiteAggregateInsert(this, item);
        // With isInThread the transaction runs now and its result is returned. Otherwise it is
        // queued and true is returned before the row is written, so true then only means queued.
        if (isInThread) {
            return runTransaction(task);
        } else {
            enqueueTransaction(task);
            return true;
        }
    }

    /**
     * 更新站点聚合（表site_aggregate）的信息
     */
    public boolean updateSiteAggregate(final SubscribeCategory item, boolean isInThread) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeLZ = interceptable.invokeLZ(45257, this, item, isInThread);
            if (invokeLZ != null) {
                return invokeLZ.booleanValue;
            }
        }
        // Null gives false without touching the database.
        if (item == null) {
            return false;
        }
        if (DEBUG) {
            Log.d("SiteAggregateControl", "updateSiteAggregate start at:" + System.currentTimeMillis());
        }

        // 开启事务进行update
        SiteAggregateUpdate task = new SiteAggregateUpdate(this, item);
        // Same split as insert: run now and return the real result, or queue it and return true at
        // once.
        if (isInThread) {
            return runTransaction(task);
        } else {
            enqueueTransaction(task);
            return true;
        }
    }

}
