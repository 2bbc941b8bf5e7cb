/*
 * Base data controller that holds the SQLite helper and an executor, and runs each DbTransaction
 * inside one database transaction. runTransaction opens the writable database and begins a
 * transaction. It commits only when the work returns true, and always ends the transaction. The
 * nested DbOpenHelper names one database file per uid hash and creates the event table on first
 * open, and close releases the helper.
 */
package com.baidu.searchbox.growth.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.baidu.searchbox.common.util.HashUtils;
import com.baidu.searchbox.config.AppConfig;

import java.io.Closeable;
import java.util.concurrent.Executor;

/**
 * 数据层控制器，基类
 */
public class GrowthDbControl implements Closeable {

    public static final boolean DEBUG = AppConfig.isDebug();
    /**
     * Static, so every construction overwrites the context shared by all controls.
     */
    public static Context mContext;
    public final Executor mExecutor;
    public final SQLiteOpenHelper mDbHelper;

    protected GrowthDbControl(Context context, Executor executor, SQLiteOpenHelper dbHelper) {
        mContext = context;
        mExecutor = executor;
        mDbHelper = dbHelper;
    }

    /**
     * True only after a committed transaction. It returns false when the work returns false or
     * throws, and endTransaction then rolls the changes back.
     */
    public boolean runTransaction(DbTransaction transaction) {
        final SQLiteDatabase db = mDbHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            try {
                if (transaction.performTransaction(db)) {
                    db.setTransactionSuccessful();
                    return true;
                } else {
                    return false;
                }
            } catch (RuntimeException e) {
                if (DEBUG) {
                    Log.e("GrowthDbControl", "SQLiteTransaction.run()", e);
                }
                return false;
            } catch (Exception e) {
                if (DEBUG) {
                    Log.e("GrowthDbControl", "SQLiteTransaction.run()", e);
                }
            }
        } finally {
            // Runs on every path, so a transaction that was not marked successful is always ended
            // and rolled back.
            db.endTransaction();
        }
        return false;
    }

    protected static class DbOpenHelper extends SQLiteOpenHelper {

        private DbOpenHelper(Context context, String name, int currentVersion) {
            super(context, name, null, currentVersion);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            if (DEBUG) Log.d("GrowthDbControl", "Creating a new DB");
            // Runs only when the file is first created, so schema changes reach existing databases
            // only through onUpgrade.
            db.execSQL(EventDbControl.getCreateTableSql());
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            if (DEBUG) {
                Log.d("GrowthDbControl", "Upgrading app, replacing DB from " + oldVersion + " to " + newVersion);
            }
            for (int version = oldVersion; version < newVersion; version++) {
            }
        }

        public static DbOpenHelper create(Context context, Executor executor, String uid) {
            // Version passed to SQLiteOpenHelper; raising it makes onUpgrade run on existing
            // files.
            int currentDbVersion = 1;
            if (DEBUG) {
                Log.i("GrowthDbControl", "current  db version = " + currentDbVersion);
            }
            synchronized (DbOpenHelper.class) {
                // The name embeds the MD5 hash of uid, upper-cased by %S, so each uid gets its own
                // file; a null uid throws.
                String dbName = String.format("SearchBox_Growth_%S.db", HashUtils.toMd5(uid.getBytes(), false));
                return new DbOpenHelper(context, dbName, currentDbVersion);
            }
        }

        @Override
        public void onOpen(SQLiteDatabase db) {
            super.onOpen(db);
        }

    }

    @Override
    public void close() {
        if (mDbHelper != null) {
            mDbHelper.close();
        }
    }

}
