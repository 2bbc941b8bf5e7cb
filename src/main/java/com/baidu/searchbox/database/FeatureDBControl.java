/*
 * Base for feature database controllers: it holds an SQLiteOpenHelper and an Executor. It runs a
 * DatabaseTransaction either on the caller's thread through runTransaction or later on the
 * executor through execute and executeWithListener, and close closes the helper. The nested
 * FeatureDbOpenHelper is a lazily created, process-wide helper for SearchBoxFeature.db, and its
 * onCreate builds the schema through FeatureSetBDControl.createTable. Each method first asks the
 * static $ic hook, and a non-null result from it replaces the method body.
 */
package com.baidu.searchbox.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.io.Closeable;
import java.util.concurrent.Executor;

public abstract class FeatureDBControl implements Closeable {
    public static Interceptable $ic;
    /**
     * Static, so each construction overwrites it: all instances share the context passed to the
     * one constructed most recently.
     */
    public static Context mContext;
    /**
     * Schema version passed to FeatureDbOpenHelper; raising it makes SQLiteOpenHelper call
     * onUpgrade the next time an older file is opened.
     */
    public static final int DB_VERSION = 100;
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;
    /**
     * Runs the TransactionRunnable objects built by executeWithListener; runTransaction works on
     * the calling thread instead.
     */
    public final Executor mExecutor;
    public final SQLiteOpenHelper mOpenHelper;

    public static final class FeatureDbOpenHelper extends SQLiteOpenHelper {
        public static Interceptable $ic = null;
        /**
         * Volatile so that a thread passing the unsynchronized check in getInstance sees a fully
         * constructed helper.
         */
        public static volatile FeatureDbOpenHelper sInstance = null;
        /**
         * Set in onOpen to the path of the opened file; null until the database has been opened
         * through this helper.
         */
        public String mPath;

        public static FeatureDbOpenHelper getInstance(Context context, Executor executor) {
            InterceptResult invokeLL;
            Interceptable interceptable = $ic;
            if (interceptable != null && (invokeLL = interceptable.invokeLL(45363, null, context, executor)) != null) {
                return (FeatureDbOpenHelper) invokeLL.objValue;
            }
            // Double-checked locking: the outer test skips the lock once the helper exists, and
            // the inner test stops two threads that both saw null from creating two helpers. Only
            // the first call's context is used.
            if (sInstance == null) {
                synchronized (FeatureDbOpenHelper.class) {
                    if (sInstance == null) {
                        sInstance = new FeatureDbOpenHelper(context, "SearchBoxFeature.db", FeatureDBControl.DB_VERSION);
                    }
                }
            }
            if (FeatureDBControl.DEBUG) {
                Log.i("FeatureBDControl", "current  db version = " + FeatureDBControl.DB_VERSION);
            }
            return sInstance;
        }

        @Override // android.database.sqlite.SQLiteOpenHelper
        public void onCreate(SQLiteDatabase sQLiteDatabase) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeL(45364, this, sQLiteDatabase) == null) {
                if (FeatureDBControl.DEBUG) {
                    Log.i("FeatureBDControl", "onCreate");
                }
                // SQLiteOpenHelper calls this only when the file has no schema yet; table creation
                // is left to FeatureSetBDControl.
                FeatureSetBDControl.createTable(sQLiteDatabase);
            }
        }

        @Override // android.database.sqlite.SQLiteOpenHelper
        public void onOpen(SQLiteDatabase sQLiteDatabase) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeL(45365, this, sQLiteDatabase) == null) {
                super.onOpen(sQLiteDatabase);
                this.mPath = sQLiteDatabase.getPath();
            }
        }

        @Override // android.database.sqlite.SQLiteOpenHelper
        public void onUpgrade(SQLiteDatabase sQLiteDatabase, int oldVersion, int newVersion) {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                Object[] args = new Object[4];
                args[0] = sQLiteDatabase;
                args[1] = oldVersion;
                args[2] = newVersion;
                if (interceptable.invokeCommon(45366, this, args) != null) {
                    return;
                }
            }
            // No schema change is made on a version increase; the tables from onCreate stay as
            // they are and only debug logging runs.
            if (FeatureDBControl.DEBUG) {
                Log.i("FeatureBDControl", "onUpgrade oldVersion:" + oldVersion + " ,newVersion");
            }
            if (FeatureDBControl.DEBUG) {
                Log.i("FeatureBDControl", "DB new version= " + newVersion + "DB old version=" + oldVersion);
            }
        }

        /**
         * Private, so instances come only from getInstance; the null CursorFactory selects the
         * default cursor.
         */
        private FeatureDbOpenHelper(Context context, String str, int i) {
            super(context, str, null, i);
        }
    }

    public interface OnFinishedListener {
        void onFinished();
    }

    protected FeatureDBControl(Context context, Executor executor, SQLiteOpenHelper sQLiteOpenHelper) {
        mContext = context;
        this.mExecutor = executor;
        this.mOpenHelper = sQLiteOpenHelper;
    }

    @Override
    public void close() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(45373, this) == null) {
            SQLiteOpenHelper sQLiteOpenHelper = this.mOpenHelper;
            if (sQLiteOpenHelper != null) {
                sQLiteOpenHelper.close();
            }
        }
    }

    protected void execute(DatabaseTransaction databaseTransaction) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(45370, this, databaseTransaction) == null) {
            // Same as executeWithListener with no listener.
            executeWithListener(databaseTransaction, null);
        }
    }

    protected void executeWithListener(DatabaseTransaction databaseTransaction, OnFinishedListener onFinishedListener) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(45371, this, databaseTransaction, onFinishedListener) == null) {
            // Returns at once; the transaction and listener are wrapped with this control in a
            // TransactionRunnable and run later on mExecutor.
            this.mExecutor.execute(new TransactionRunnable(this, databaseTransaction, onFinishedListener));
        }
    }

    public boolean runTransaction(DatabaseTransaction databaseTransaction) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(45372, this, databaseTransaction)) != null) {
            return invokeL.booleanValue;
        }
        // Runs on the calling thread; on first use getWritableDatabase may create or upgrade the
        // file, which calls the helper's onCreate or onUpgrade.
        SQLiteDatabase writableDatabase = this.mOpenHelper.getWritableDatabase();
        writableDatabase.beginTransaction();
        try {
            try {
                // A false result skips setTransactionSuccessful, so endTransaction in the finally
                // block rolls the changes back and false is returned.
                if (!databaseTransaction.performTransaction(writableDatabase)) {
                    return false;
                }
                writableDatabase.setTransactionSuccessful();
                return true;
            } catch (RuntimeException e2) {
                if (DEBUG) {
                    Log.e("FeatureBDControl", "SQLiteTransaction.run()", e2);
                }
                return false;
            } catch (Exception e) {
                if (DEBUG) {
                    Log.e("FeatureBDControl", "SQLiteTransaction.run()", e);
                }
            }
        } finally {
            // Runs after every return above, so the transaction begun earlier is never left open.
            writableDatabase.endTransaction();
        }
        return false;
    }

    @Override
    public String toString() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(45374, this)) != null) {
            return (String) invokeV.objValue;
        }
        SQLiteOpenHelper sQLiteOpenHelper = this.mOpenHelper;
        // Empty string when there is no helper; for the feature helper this gives
        // FeatureDBControl{mOpenHelper name=SearchBoxFeature.db}.
        return sQLiteOpenHelper == null ? "" : "FeatureDBControl{mOpenHelper name=" + this.mOpenHelper.getDatabaseName() + "}";
    }
}
