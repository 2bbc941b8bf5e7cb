/*
 * Stores and reads feature statistics entries as rows of id, value and time through one shared
 * instance built by getInstance. Writes wrap the entries in transaction objects that either run
 * through runTransaction or are handed to execute. Reads build an escaped id selection, sort by
 * the time column descending and turn each cursor row into a StatEntry. getContentValues lets the
 * transaction classes reuse this instance's column mapping, and close shuts the open helper.
 */
package com.baidu.searchbox.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.feature.StatEntry;
import com.baidu.searchbox.util.Utility;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FeatureSetBDControl extends FeatureDBControl implements Closeable {
    public interface FeatureSetCallback {
        void onResult(boolean success);
    }

    /**
     * 供事务类将StatEntry转换成ContentValues
     */
    public static ContentValues getContentValues(FeatureSetBDControl control, StatEntry item) {
        // Delegates to the private toContentValues, so transaction classes can build rows with the
        // same column keys without that method being public.
        return control.toContentValues(item);
    }

    protected FeatureSetBDControl(Context context, Executor pool, SQLiteOpenHelper helper) {
        super(context, pool, helper);
    }

    public static String TAG = "FeatureSetBDControl";
    public static volatile FeatureSetBDControl instance = null;
    /**
     * 获取FeatureSetBDControl单例
     */
    public static synchronized FeatureSetBDControl getInstance(Context context) {
        if (instance == null) {
            // Tasks sent to a single-thread executor run one at a time in the order they were
            // submitted; the same pool goes to both the helper and the control.
            ExecutorService pool = Executors.newSingleThreadExecutor(Executors.defaultThreadFactory());
            Context appCtx = context.getApplicationContext();
            FeatureDbOpenHelper helper = FeatureDbOpenHelper.getInstance(appCtx, pool);
            // When no helper can be made, null is returned and instance stays null, so a later
            // call tries again with a fresh pool; callers must handle null.
            if (helper == null) return null;
            instance = new FeatureSetBDControl(appCtx, pool, helper);
        }
        if(DEBUG) Log.d(TAG, "end-----getInstance"+ (instance));
        return instance;
    }

    /**
     * feature_set_table的列字段
     */
    public enum FeatureSetColoum {
        id,
        value,
        time;

        /**
         * Column names come from the constants' name(), so renaming a constant changes the SQL
         * column it refers to.
         */
        public static final String TABLE_NAME = "feature_set_table";
    }

    public static void createTable(SQLiteDatabase db) {
        if(DEBUG) Log.i(TAG, "createFeatureTable");
        // There is no primary key or unique constraint, so one id can own many rows, and queryById
        // returns all of them; IF NOT EXISTS makes repeated calls harmless.
        db.execSQL("CREATE TABLE IF NOT EXISTS "
                + FeatureSetColoum.TABLE_NAME + "(" + FeatureSetColoum.id.name() + " TEXT,"
                + FeatureSetColoum.value.name() + " TEXT,"
                + FeatureSetColoum.time.name() + " TEXT);");
    }


    public boolean insertFeatureList(List<StatEntry> featureSetList, boolean useTransaction,
        final FeatureSetCallback callback) {
        // Locks on this, so list inserts are serialized with each other, but insertFeature takes
        // no lock.
        synchronized (this) {
            boolean result = false;
            // A null or empty list returns false without building a transaction, so the callback
            // is never passed on.
            if (featureSetList != null && featureSetList.size() > 0) {
                if (DEBUG) {
                    Log.d(TAG, "insertFeatureListToDB start at:" + System.currentTimeMillis());
                }
                InsertFeatureListTransaction transaction =
                        new InsertFeatureListTransaction(this, featureSetList, callback);
                if (useTransaction) {
                    result = runTransaction(transaction);
                } else {
                    // Here true only reports the hand-off; it does not mean the rows were written.
                    execute(transaction);
                    result = true;
                }
            } else {
                result = false;
            }
            return result;
        }
    }

    /**
     * 获取多个ID的tag map
     */
    public Map<String, List<StatEntry>> getFeatureMap(List<String> ids) {
        Map<String, List<StatEntry>> map = null;
        if (ids != null && ids.size() > 0) {
            map = new HashMap<String, List<StatEntry>>();
            List<String> localIds = new ArrayList<String>();
            for (String id : ids) {

                // Each id costs its own query, and ids with no rows are left out, so a non-empty
                // id list can still give an empty map; a null or empty list gives null.
                List<StatEntry> cachedItem = queryById(id);
                if (cachedItem != null && cachedItem.size() != 0) {
                    map.put(id, cachedItem);
                }
            }
        }
        return map;
    }

    public List<StatEntry> queryById(String id) {
        List<StatEntry> list = null;
        if (!TextUtils.isEmpty(id)) {
            list = new ArrayList<StatEntry>();
            StringBuffer sb = new StringBuffer();

            sb.append(FeatureSetColoum.id.name());
            sb.append("=");
            // sqlEscapeString quotes the value and doubles embedded quotes, so id O'x becomes the
            // selection id='O''x'.
            sb.append(DatabaseUtils.sqlEscapeString(id));
            Cursor cursor = queryFeatures(sb.toString(), null);
            try {
                // An empty id yields null, while an id with no rows yields an empty list.
                if (cursor != null && cursor.moveToFirst()) {
                    int idIndex = cursor.getColumnIndex(FeatureSetColoum.id.name());
                    int valueIndex = cursor.getColumnIndex(FeatureSetColoum.value.name());
                    int timeIndex = cursor.getColumnIndex(FeatureSetColoum.time.name());
                    do {
                        StatEntry item = new StatEntry(cursor.getString(idIndex),
                            cursor.getString(valueIndex),
                            cursor.getLong(timeIndex));
                        list.add(item);
                    } while (cursor.moveToNext());
                }
            } catch (SQLException e) {
                e.printStackTrace();
            } finally {
                // Closes the cursor on every path, including after an exception.
                Utility.closeSafely(cursor);
            }
        }
        return list;
    }

    public boolean insertFeature(StatEntry featureSet, boolean useTransaction,
        FeatureSetCallback callback) {
        if (featureSet == null) {
            return false;
        }
        boolean result = false;
        // A single entry goes through UpdateFeatureSetTask instead of the list transaction, with
        // the same rule that true without a transaction only means the task was queued.
        UpdateFeatureSetTask transaction = new UpdateFeatureSetTask(this, featureSet, callback);
        if (useTransaction) {
            result = runTransaction(transaction);
        } else {
            execute(transaction);
            result = true;
        }
        return result;
    }

    private Cursor queryFeatures(String selection, String[] selectionArgs) {
        // Asks for the readable database on each query, lists all three columns and sorts
        // descending by time.
        Cursor cursor = mOpenHelper.getReadableDatabase().query(FeatureSetColoum.TABLE_NAME,
                new String[] {
                        FeatureSetColoum.id.name(),
                        FeatureSetColoum.value.name(),
                        FeatureSetColoum.time.name()
                }
                , selection, selectionArgs,
                null, null, FeatureSetColoum.time.name() + " desc");
        return cursor;
    }

    private ContentValues toContentValues(StatEntry item) {
        ContentValues values = new ContentValues();
        String feildId = FeatureSetColoum.id.name();
        String feildValue = FeatureSetColoum.value.name();
        String feildTime = FeatureSetColoum.time.name();

        // The keys are the same enum names used by createTable and queryFeatures, which keeps
        // writes and reads on the same columns.
        values.put(feildId, item.getId());
        values.put(feildValue, item.getValue());
        values.put(feildTime, item.getTime());
        return values;
    }

    @Override
    public void close() {
        // Only the helper is closed; the static instance is not cleared, so getInstance keeps
        // returning this object.
        if (mOpenHelper != null) {
            mOpenHelper.close();
        }
    }
}
