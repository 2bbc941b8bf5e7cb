/*
 * Saves, deletes and lists ad-block hit records (timestamp, host, url) in the "adblock" table of
 * the shared "SearchBox.db" database. Writes are wrapped in transaction objects and handed to the
 * inherited enqueueTransaction. Reads query the readable database directly on the caller's thread.
 * One lazily created instance holds the application context, the shared pool executor and the open
 * helper for every caller. getCreateTableSql supplies the schema this class reads and writes.
 */
package com.baidu.searchbox.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteOpenHelper;

import com.baidu.android.common.logging.Log;
import com.baidu.browser.abblock.AdBlockHitRecord;
import com.baidu.searchbox.AppConfig;
import com.baidu.searchbox.common.executor.TaskExecutor;
import com.baidu.searchbox.util.Utility;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class AdBlockControl extends DBControl {
    /** 数据库表提供的AdBlock历史记录数据 */
    public enum AdBlockColumn {
        /**
         * Constant names double as column names through name() and toString(), so renaming one
         * changes the schema and every query built from it.
         */
        _id, timestamp, host, url;

        /** AdBlock数据库表名 */
        public static final String TABLE_NAME = "adblock";
    }

    // 获取AdBlockControl单例需要通过getInstance方法，内部使用DbOpenHelper.newInstance创建DbOpenHelper实例
    public static volatile AdBlockControl instance;
    public static final boolean DEBUG = AppConfig.GLOBAL_DEBUG & true;

    
    protected AdBlockControl(Context context, Executor pool, SQLiteOpenHelper helper) {
        super(context, pool, helper);
    }
    
    /**
     * 获取AdBlockControl单例
     */
    public static AdBlockControl getInstance(Context context) {
        // Double-checked locking: the unlocked test skips the monitor once the instance exists,
        // and the second test inside the lock stops two racing threads from both constructing; the
        // volatile field publishes the fully built object.
        if (instance == null) {
            synchronized (AdBlockControl.class) {
                if (instance == null) {
                    TaskExecutor.PoolExecutor pool = TaskExecutor.getPoolExecutor();
                    // Only the application context is stored, so the singleton does not hold on to
                    // whichever Activity or Service first called it.
                    Context appCtx = context.getApplicationContext();
                    SQLiteOpenHelper helper = DbOpenHelper.getInstance(
                            appCtx, "SearchBox.db", DB_VERSION, pool);
                    instance = new AdBlockControl(appCtx, pool, helper);
                }
            }
        }
        return instance;
    }

    public static String getCreateTableSql() {
        StringBuffer buffer = new StringBuffer();
        // url is UNIQUE, so the table holds at most one row per url. timestamp is declared LONG,
        // which SQLite maps to NUMERIC affinity.
        buffer.append("CREATE TABLE IF NOT EXISTS ")
                .append(AdBlockColumn.TABLE_NAME)
                .append(" (")
                .append(AdBlockColumn._id)
                .append(" INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,")
                .append(AdBlockColumn.timestamp).append(" LONG,")
                .append(AdBlockColumn.host).append(" TEXT NOT NULL,")
                .append(AdBlockColumn.url).append(" TEXT NOT NULL UNIQUE")
                .append(");");
        return buffer.toString();
    }

    /**
     * 将AdBlockInfo信息保存到DB
     */
    public void saveAdBlockInfo(AdBlockHitRecord adBlockInfo, AdBlockCallback callback) {
        // A null record is ignored and the callback is never invoked.
        if (null != adBlockInfo) {
            if (DEBUG) {
                Log.d("AdblockControl", "saveAdBlockInfo, adBlockInfo: " + adBlockInfo.toString());
            }
            ContentValues values = toContentValues(adBlockInfo);
            insertContentValues(values, callback);
        }
    }

    private void insertContentValues(ContentValues values, AdBlockCallback callback) {
        if (values != null) {
            // The callback travels inside the transaction rather than being called here, so it is
            // not invoked by this method.
            enqueueTransaction(new AdBlockReplaceTransaction(this, values, callback));
        }
    }

    /**
     * 将AdBlockInfo数据转换成ContentValues对象
     */
    private ContentValues toContentValues(AdBlockHitRecord info) {
        ContentValues values = new ContentValues();
        values.put(AdBlockColumn.timestamp.name(), info.getTimestamp());
        values.put(AdBlockColumn.host.name(), info.getHost());
        values.put(AdBlockColumn.url.name(), info.getUrl());
        if (DEBUG) {
            Log.d("AdblockControl", "AdBlockInfo contentValue: " + values.toString());
        }
        return values;
    }

    public void deleteUrls(List<String> urls) {
        // A null or empty list enqueues nothing.
        if (urls != null && urls.size() > 0) {
            enqueueTransaction(new AdBlockDeleteTransaction(this, urls));
        }
    }

    public void updateUrl(String original, String current) {
        if (original != null && current != null) {
            // Both urls must be non-null; otherwise the call does nothing.
            enqueueTransaction(new AdBlockRemoveTransaction(this, original, current));
        }
    }
    /**
     * Returns every row, oldest timestamp first, and never returns null. On an SQLException it
     * logs the error and returns the rows read so far, which may be none.
     */
    public ArrayList<AdBlockHitRecord> getAdBlockInfos() {
        ArrayList<AdBlockHitRecord> list = new ArrayList<AdBlockHitRecord>();
        Cursor cursor = null;
        try {
            cursor = mOpenHelper.getReadableDatabase().query(AdBlockColumn.TABLE_NAME,
                    null,
                    null, 
                    null, 
                    null,
                    null,
                    AdBlockColumn.timestamp.name() + " ASC");
            if (cursor != null && cursor.moveToFirst()) {
                // Column positions are looked up once before the loop rather than once per row.
                int idIndex = cursor.getColumnIndex(AdBlockColumn._id.name());
                int timeIndex = cursor.getColumnIndex(AdBlockColumn.timestamp
                        .name());
                int hostIndex = cursor.getColumnIndex(AdBlockColumn.host.name());
                int urlIndex = cursor.getColumnIndex(AdBlockColumn.url.name());
                do {
                    AdBlockHitRecord item = new AdBlockHitRecord();
                    item.setId(cursor.getLong(idIndex));
                    item.setTimestamp(cursor.getLong(timeIndex));
                    item.setHost(cursor.getString(hostIndex));
                    item.setUrl(cursor.getString(urlIndex));
                    list.add(item);
                } while (cursor.moveToNext());
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            // Runs on both the success and the exception path, so the cursor is released even when
            // the query fails.
            Utility.closeSafely(cursor);
        }
        return list;
    }

    public interface AdBlockCallback {
        public void onSaved(long id);
    }
}
