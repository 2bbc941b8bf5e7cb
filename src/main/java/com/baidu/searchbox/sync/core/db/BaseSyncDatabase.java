package com.baidu.searchbox.sync.core.db;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.baidu.searchbox.AppContextHolder;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * A database of synced data over its {@link SyncDbHelper}: runs transactions on the caller's
 * thread or queued, and builds the tables of its subclasses.
 */
public abstract class BaseSyncDatabase {
    private static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;
    private static final String TAG = "BaseSyncDatabase";
    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor();

    /** Told when a transaction was committed. */
    public interface TransactionListener {
        void onFinished();
    }

    private final SyncDbHelper mHelper;

    protected BaseSyncDatabase(SyncDbHelper helper) {
        mHelper = helper;
    }

    public SQLiteDatabase getReadableDatabase() {
        return mHelper.getReadableDatabase();
    }

    /** Runs the transaction now; true when it was committed. */
    public boolean runTransaction(DbTransaction transaction) {
        SQLiteDatabase db = mHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            boolean committed = transaction.performTransaction(db);
            if (committed) {
                db.setTransactionSuccessful();
            }
            return committed;
        } catch (RuntimeException e) {
            if (DEBUG) {
                Log.e(TAG, "transaction failed", e);
            }
            return false;
        } finally {
            db.endTransaction();
        }
    }

    /** Runs the transaction now and tells the listener when it was committed. */
    public boolean runTransactionWithCallback(DbTransaction transaction, TransactionListener listener) {
        boolean committed = runTransaction(transaction);
        if (committed && listener != null) {
            listener.onFinished();
        }
        return committed;
    }

    /** Queues the transaction and returns at once. */
    public void submitTransaction(final DbTransaction transaction) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                runTransaction(transaction);
            }
        });
    }

    public void close() {
        mHelper.close();
    }

    /** Creates the table of these column definitions when it is missing. */
    protected static void createTable(SQLiteDatabase db, String[] columns, String table) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + table + " (" + android.text.TextUtils.join(", ", columns) + ")");
    }
}
