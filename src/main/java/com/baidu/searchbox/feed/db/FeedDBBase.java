package com.baidu.searchbox.feed.db;

import android.database.sqlite.SQLiteOpenHelper;

import com.baidu.searchbox.database.DatabaseTransaction;

import java.util.concurrent.Executor;

/**
 * Base of the feed databases: the open helper of the database and the executor its tasks run on.
 */
public abstract class FeedDBBase {
    /** Version of the home feed database (HomeFeed.db). */
    public static final int DB_VERSION = 1;

    protected final Executor executor;
    protected final SQLiteOpenHelper dbHelper;

    protected FeedDBBase(Executor executor, SQLiteOpenHelper dbHelper) {
        this.executor = executor;
        this.dbHelper = dbHelper;
    }

    /** Runs the transaction at once on the writable database; true when it committed. */
    public boolean runTransaction(DatabaseTransaction transaction) {
        transaction.run(dbHelper.getWritableDatabase());
        return transaction.isSuccessful();
    }
}
