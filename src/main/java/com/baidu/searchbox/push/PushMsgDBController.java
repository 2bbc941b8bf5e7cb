package com.baidu.searchbox.push;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Handler;
import android.text.TextUtils;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public final class PushMsgDBController {
    public static Interceptable $ic;
    public static PushMsgDBController sInstance;
    public Handler mHandler;
    public PushMsgDatabaseHelper dbHelper;
    public static final boolean DEBUG = true & AppContextHolder.DEBUG;

    static {
        sInstance = new PushMsgDBController();
    }

    // push msg entity
    private enum PushMsgEntry {
        _id, msgId, timestamp;

        public static Interceptable $ic;
    }

    /*
     * push msg database helper
     */
    static class PushMsgDatabaseHelper extends SQLiteOpenHelper {
        public static Interceptable $ic;
        private static final String DB_NAME = "PushMsg.db";
        private static final int VERSION = 1;

        public PushMsgDatabaseHelper(Context context) {
            super(context, DB_NAME, null, VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Interceptable interceptable = $ic;
            if (interceptable != null && interceptable.invokeL(36578, this, db) != null) {
                return;
            }
            final String createTableSql = "CREATE TABLE PushMsg"
                    + " (" + PushMsgEntry._id + " INTEGER PRIMARY KEY,"
                    + PushMsgEntry.msgId + " TEXT,"
                    + PushMsgEntry.timestamp + " INTEGER);";
            db.execSQL(createTableSql);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                Object[] args = new Object[4];
                args[0] = db;
                args[1] = oldVersion;
                args[2] = newVersion;
                if (interceptable.invokeCommon(36579, this, args) != null) {
                    return;
                }
            }
        }
    }

    private PushMsgDBController() {
    }

    public static PushMsgDBController getInstance() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(36584, null);
            if (result != null) {
                return (PushMsgDBController) result.objValue;
            }
        }
        return sInstance;
    }

    public void init(Context context) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(36587, this, context) != null) {
            return;
        }
        synchronized (PushMsgDBController.this) {
            Context applicationContext = context.getApplicationContext();
            if (mHandler == null) {
                mHandler = new DbCloseHandler(this, applicationContext.getMainLooper());
            }
            mHandler.removeMessages(3000);
            if (dbHelper == null) {
                dbHelper = new PushMsgDatabaseHelper(applicationContext);
            }
        }
    }

    /**
     * schedule a delayed message to the handler
     */
    public void scheduleCleanup() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(36585, this) != null) {
            return;
        }
        synchronized (PushMsgDBController.this) {
            if (mHandler != null && !mHandler.hasMessages(3000)) {
                mHandler.sendEmptyMessageDelayed(3000, 60000L);
            }
        }
    }

    /**
     * exists msg id or not
     */
    public boolean exists(String msgId) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(36588, this, msgId);
            if (result != null) {
                return result.booleanValue;
            }
        }
        boolean ret = false;

        synchronized (PushMsgDBController.this) {
            if (dbHelper != null && !TextUtils.isEmpty(msgId)) {
                final String TABLE_NAME = "PushMsg";

                // delete expired data
                SQLiteDatabase dbWritable = null;
                Cursor cursor = null;
                try {
                    dbWritable = dbHelper.getWritableDatabase();
                    long threeDaysAgoMillis = System.currentTimeMillis() - 259200000L;
                    String selection = PushMsgEntry.timestamp.name() + "<" + threeDaysAgoMillis;
                    if (DEBUG) {
                        cursor = dbWritable.query(TABLE_NAME, null, selection, null, null, null, null);
                        if (cursor != null) {
                            Log.i("PushMsgDB", "expired count: " + cursor.getCount());
                        }
                    }
                    int row = dbWritable.delete(TABLE_NAME, selection, null);
                    if (DEBUG) {
                        Log.i("PushMsgDB", "deleted count: " + row);
                    }
                } catch (Exception e) {
                    if (DEBUG) {
                        Log.w("PushMsgDB", "", e);
                    }
                } finally {
                    if (dbWritable != null) {
                        dbWritable.close();
                        dbWritable = null;
                    }
                    Utility.closeSafely(cursor);
                }

                // check
                SQLiteDatabase dbReadable = null;
                cursor = null;
                try {
                    dbReadable = dbHelper.getReadableDatabase();
                    String selection = PushMsgEntry.msgId.name() + "=?";
                    cursor = dbReadable.query(TABLE_NAME, null, selection, new String[] {msgId}, null, null, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        if (DEBUG) {
                            Log.i("PushMsgDB", "exists id: " + msgId);
                        }
                        ret = true;
                    }
                } catch (Exception e) {
                    if (DEBUG) {
                        Log.w("PushMsgDB", "", e);
                    }
                } finally {
                    if (dbReadable != null) {
                        dbReadable.close();
                        dbReadable = null;
                    }
                    Utility.closeSafely(cursor);
                }
                if (!ret) {
                    if (DEBUG) {
                        Log.i("PushMsgDB", "not exists id: " + msgId);
                    }
                }
            }
        }

        return ret;
    }

    /**
     * insert a new record
     *
     * @return false insert data failed; true insert data successful.
     */
    public boolean insert(String msgId) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(36589, this, msgId);
            if (result != null) {
                return result.booleanValue;
            }
        }
        boolean ret = false;

        synchronized (PushMsgDBController.this) {
            if (dbHelper != null && !TextUtils.isEmpty(msgId)) {
                SQLiteDatabase db = null;
                try {
                    db = dbHelper.getWritableDatabase();
                    ContentValues values = new ContentValues();
                    values.put(PushMsgEntry.msgId.name(), msgId);
                    long currTs = System.currentTimeMillis();
                    values.put(PushMsgEntry.timestamp.name(), currTs);
                    long id = db.insert("PushMsg", null, values);
                    if (id != -1) {
                        ret = true;
                        if (DEBUG) {
                            Log.i("PushMsgDB", "insert ok!!");
                        }
                    }
                } catch (Exception e) {
                    if (DEBUG) {
                        Log.w("PushMsgDB", "", e);
                    }
                } finally {
                    if (db != null) {
                        db.close();
                        db = null;
                    }
                    Utility.closeSafely(null);
                }
                if (!ret) {
                    if (DEBUG) {
                        Log.e("PushMsgDB", "insert wrong!!");
                    }
                }
            }
        }

        return ret;
    }
}
