/*
 * Provides the mini-video feed cache: a VideoFeedDatabase whose getTableName reports
 * mini_videolist, backed by HomeVideoMini.db. getInstance2 lazily builds one shared instance and
 * hands the base class a single-thread executor and the process-wide MiniVideoDbHelper. When
 * SQLite first creates the file, the helper's onCreate asks that same singleton for its
 * create-table SQL. Table creation therefore depends on getInstance2 having produced the object.
 */
package com.baidu.searchbox.home.feed.video.mini;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.home.feed.video.cache.VideoFeedDatabase;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MiniVideoDatabase extends VideoFeedDatabase {
    public static Interceptable $ic;

    public static final String TAG = MiniVideoDatabase.class.getSimpleName();

    /**
     * Passed to SQLiteOpenHelper: a database file with a lower stored version goes through
     * onUpgrade when it is opened.
     */
    public static final int DB_VERSION = 100;

    /**
     * Lazily created shared instance; within getInstance2 it is read and written only under the
     * MiniVideoDatabase class lock.
     */
    public static MiniVideoDatabase instance2;

    private MiniVideoDatabase(Executor exec, SQLiteOpenHelper sqLiteOpenHelper) {
        super(exec, sqLiteOpenHelper);
    }

    public static MiniVideoDatabase getInstance2() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(20636, null);
            if (result != null) {
                return (MiniVideoDatabase) result.objValue;
            }
        }
        MiniVideoDatabase database;
        // The class lock makes the null check and the construction one step, so concurrent first
        // callers get the same object and only one executor is created.
        synchronized (MiniVideoDatabase.class) {
            if (instance2 == null) {
                // A single-thread executor runs submitted tasks one at a time, in the order they
                // were submitted.
                ExecutorService exec = Executors.newSingleThreadExecutor(Executors
                    .defaultThreadFactory());
                SQLiteOpenHelper sqLiteOpenHelper = MiniVideoDbHelper.getInstance(
                    FeedState.getAppContext(), "HomeVideoMini.db", DB_VERSION);
                instance2 = new MiniVideoDatabase(exec, sqLiteOpenHelper);
            }
            database = instance2;
        }
        return database;
    }

    @Override
    public String getTableName() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(20637, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return "mini_videolist";
    }

    public static final class MiniVideoDbHelper extends SQLiteOpenHelper {
        public static Interceptable $ic;

        /**
         * Volatile so that the unlocked first check in getInstance sees a fully constructed
         * helper.
         */
        public volatile static MiniVideoDbHelper instance;

        private MiniVideoDbHelper(Context context, String dbName, int dbVersion) {
            super(context, dbName, null, dbVersion);
        }

        public static MiniVideoDbHelper getInstance(Context context, String dbName, int dbVersion) {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeLLI(20627, null, context, dbName, dbVersion);
                if (result != null) {
                    return (MiniVideoDbHelper) result.objValue;
                }
            }
            // Double-checked locking: the first call's context, name and version win, and later
            // calls get that helper even if they pass different arguments.
            if (instance == null) {
                synchronized (MiniVideoDbHelper.class) {
                    if (instance == null) {
                        instance = new MiniVideoDbHelper(context, dbName, dbVersion);
                    }
                }
            }
            if (DEBUG) {
                Log.i(TAG, "current  homevideomini db version = " + DB_VERSION);
            }
            return instance;
        }

        @Override
        public void onOpen(SQLiteDatabase db) {
            Interceptable interceptable = $ic;
            if (interceptable != null && interceptable.invokeL(20629, this, db) != null) {
                return;
            }
            super.onOpen(db);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Interceptable interceptable = $ic;
            if (interceptable != null && interceptable.invokeL(20628, this, db) != null) {
                return;
            }
            // SQLiteOpenHelper calls onCreate only when the database is first created, so the
            // tables are built once per file.
            createTables(db);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                Object[] args = new Object[4];
                args[0] = db;
                args[1] = oldVersion;
                args[2] = newVersion;
                if (interceptable.invokeCommon(20630, this, args) != null) {
                    return;
                }
            }
            if (DEBUG) {
                Log.i(TAG, "DB new version= " + newVersion + "DB old version=" + oldVersion);
            }
            // The only listed case is 0 and it does nothing, so moving between versions leaves the
            // existing schema and rows as they are.
            switch (oldVersion) {
                case 0:
                    break;
            }
        }

        private void createTables(SQLiteDatabase db) {
            Interceptable interceptable = $ic;
            if (interceptable != null && interceptable.invokeL(20626, this, db) != null) {
                return;
            }
            // The CREATE statement comes from the shared MiniVideoDatabase, so creating this
            // helper's tables needs getInstance2 to return a usable instance.
            db.execSQL(MiniVideoDatabase.getInstance2().getCreateTableSql());
        }

    }
}
