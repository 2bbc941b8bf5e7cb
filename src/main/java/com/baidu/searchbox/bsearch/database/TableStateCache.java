/*
 * Tracks for each table name when it was last refreshed and whether that refresh is running,
 * succeeded or failed, and decides from this whether a refresh is due. Callers check needsUpdate,
 * call markUpdating, rebuild the table, then call markUpdated with the outcome. One shared
 * instance also holds the database used to check whether a table has rows.
 */
package com.baidu.searchbox.bsearch.database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.util.Hashtable;

/**
 * 系统收藏夹缓存管理类。<br>
 * 
 * 管理系统收藏夹表的访问控制，包括:数据表存在判断、是否需要刷新数据、更新状态标记。
 * 
 * 这是一个单件类。
 * 
 */
public class TableStateCache {
    public SQLiteDatabase mDb = null;
    public Hashtable<String, TableStatus> statusMap  = null;
    public static TableStateCache instance = null;
    
    private class TableStatus {
        public long lastUpdateTime = 0;
        public int status = 0;
    }

    public TableStateCache(Context context, SQLiteDatabase db) {
        mDb = db;
        statusMap = new Hashtable<String, TableStateCache.TableStatus>();
    }

    /**
     * 获取本缓存管理类实例。
     * 
     * @param context 上下文。
     * @param db 与系统收藏夹关联的数据库连接。
     * @return TableStateCache类实例。
     */
    public static TableStateCache getInstance(Context context, SQLiteDatabase db) {
        // The first call fixes the database. Later calls return the same instance and ignore their
        // arguments, and the context is never stored.
        synchronized (TableStateCache.class) {
            if (instance == null) {
                instance = new TableStateCache(context, db);
            }
            
            return instance;
        }
    }

    /**
     * 判断当前数据表是否需要更新。<br>
     * 
     * 检测数据表当前状态信息、最后更新时间。
     * 
     * @param tablename 数据表名。
     * 
     * @return true：要求更新，false：不更新。
     */
    public boolean needsUpdate(String tablename) {
        TableStatus status = statusMap.get(tablename);

        // A missing entry or a time of zero or less means no refresh was ever recorded.
        if (status == null || status.lastUpdateTime <= 0) {
            return true;
        }

        // The checks run in order: more than 60 s old, last refresh failed, or still updating
        // after 30 s. For example, UPDATING set 45 s ago returns true, while UPDATED set 45 s ago
        // returns false.
        long lastupdate = status.lastUpdateTime;
        int statusCode = status.status;


        // 距上次更新超过60秒，需要更新
        if(System.currentTimeMillis() - lastupdate > 60 * 1000) {
            return true;
        }
        
        // 上次未更新成功，需要重新更新。
        if(ManagerData.getStatusCode(ManagerData.Status.NULL) == statusCode) {
            return true;
        }
        
        // 正在更新但已超过30秒，视为超时，需要重新更新。
        if(ManagerData.getStatusCode(ManagerData.Status.UPTATING) == statusCode &&
                (System.currentTimeMillis() - lastupdate > 30 * 1000)) {
            return true;
        }

        return false;
    }

    /**
     * 判断数据表是否存在且有数据。<br>
     * 
     * @param tableName 数据表名。
     * @return true：存在，false：不存在。
     */
    public boolean tableExists(String tableName) {
        boolean existence = false;
        // Gives false when there is no database, when the query throws (for example, no such table
        // or no id column), or when the table is empty. LIMIT 0,1 reads one row at most.
        if (null != mDb){
            Cursor c = null;
            try {
                final StringBuffer sb = new StringBuffer();
                sb.append("SELECT id FROM ").append(tableName).append(" LIMIT 0,1");
                c = mDb.rawQuery(sb.toString(), null);
                if(null != c) {
                    if (c.getCount() > 0) {
                        existence = true;
                    }
                }
            } catch (SQLException e) {
                e.printStackTrace();
            } finally {
                // 释放资源
                try {
                    // The close sits in finally so the cursor is released even after a failed
                    // query.
                    if(null != c) {
                        c.close();
                    }
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }

        return existence;
    }

    /**
     * 标记数据表在更新过程中。
     * 
     * @param tableName 数据表名。
     */
    public void markUpdating(String tableName) {
        // Each mark call puts a fresh TableStatus into the map instead of editing the old entry,
        // and the time is stamped now.
        TableStatus status = new TableStatus();
        status.lastUpdateTime = System.currentTimeMillis();
        status.status = ManagerData.getStatusCode(ManagerData.Status.UPTATING);
        statusMap.put(tableName, status);
    }

    /**
     * 标记数据表更新完毕。
     * 
     * @param tableName 数据表名。
     * @param success 标记更新是否成功。
     */
    public void markUpdated(String tableName, boolean success) {
        TableStatus status = new TableStatus();
        status.lastUpdateTime = System.currentTimeMillis();
        // A failed refresh is stored as the NULL status, and needsUpdate treats that status as due
        // at once.
        if (!success) {
            status.status = ManagerData.getStatusCode(ManagerData.Status.NULL);
        } else {
            status.status = ManagerData.getStatusCode(ManagerData.Status.UPDATED);
        }

        statusMap.put(tableName, status);
    }

}
