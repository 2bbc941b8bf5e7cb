/*
 * Adapts a DbTransaction into a Runnable so that DownloadDatabase can queue it on its executor.
 */
package com.baidu.dynamic.download.network.download;

import com.baidu.dynamic.download.db.DbTransaction;

/**
 * 将DBTask包装成一个执行的Runnable
 */
public class DbTaskRunnable implements Runnable {
    public final DownloadDatabase database;
    public final DbTransaction dbTask;

    public DbTaskRunnable(DownloadDatabase database, DbTransaction dbTask) {
        this.database = database;
        this.dbTask = dbTask;
    }

    /**
     *  执行操作
     */
    @Override
    public void run() {
        // Opens or reuses the writable database on the executor thread, not on the caller's
        // thread.
        dbTask.run(database.getWritableDatabase());
    }
}
