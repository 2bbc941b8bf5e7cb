/*
 * Stores and reads the scanner's history rows through one SQLiteOpenHelper owned by a process-wide
 * instance. Reads query the table directly and return BarcodeInfo objects newest first. Each
 * change is wrapped as a transaction object and handed to runTransaction, which runs it at once or
 * queues it on a single worker thread. The static helpers do the row work on the database they are
 * given; on success the add and save helpers write the new row id back into the BarcodeInfo, which
 * later updates and deletes use to find the row.
 */
package com.baidu.searchbox.qrcode.history;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.baidu.searchbox.database.BarcodeControl.BarcodeHistoryColumn;
import com.baidu.searchbox.qrcode.BarcodeType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The scan history store. Reads run on the caller's thread; each change runs as one transaction,
 * either right away or, when asked to be asynchronous, on the store's own worker thread.
 */
public class BarcodeControl {

    private static final String TABLE = BarcodeHistoryColumn.BARCODE_TABLE_NAME;

    /**
     * Created on first getInstance call and kept for the life of the process.
     */
    private static BarcodeControl sInstance;

    private final BarcodeDBOpenHelper dbHelper;
    /**
     * A single thread, so asynchronous changes run one at a time in the order they were submitted.
     */
    private final Executor executor = Executors.newSingleThreadExecutor();

    private BarcodeControl(Context context) {
        dbHelper = new BarcodeDBOpenHelper(context);
    }

    public static synchronized BarcodeControl getInstance(Context context) {
        if (sInstance == null) {
            // The application context is kept, not the caller's, because the instance outlives any
            // one activity.
            sInstance = new BarcodeControl(context.getApplicationContext());
        }
        return sInstance;
    }

    /**
     * @return the newest rows, at most limit of them, newest first
     */
    public List<BarcodeInfo> queryLimit(int limit) {
        List<BarcodeInfo> list = new ArrayList<BarcodeInfo>();
        // Rows are ordered by _id descending and the limit is passed as text; with 50 rows and
        // limit 20 the 20 highest ids come back, highest first.
        Cursor cursor = dbHelper.getReadableDatabase().query(TABLE, null, null, null, null, null,
                BarcodeHistoryColumn._id + " DESC", String.valueOf(limit));
        try {
            while (cursor.moveToNext()) {
                // BarcodeType.convert turns the stored int back into the type that toValues wrote
                // with getValue.
                BarcodeInfo info = new BarcodeInfo(
                        BarcodeType.convert(cursor.getInt(cursor.getColumnIndex(BarcodeHistoryColumn.type.name()))),
                        cursor.getInt(cursor.getColumnIndex(BarcodeHistoryColumn.subtype.name())),
                        cursor.getString(cursor.getColumnIndex(BarcodeHistoryColumn.content.name())),
                        cursor.getLong(cursor.getColumnIndex(BarcodeHistoryColumn.timestamp.name())),
                        cursor.getString(cursor.getColumnIndex(BarcodeHistoryColumn.displayname.name())));
                // The stored id is copied in so the object can later be saved or deleted by id.
                info.id = cursor.getLong(cursor.getColumnIndex(BarcodeHistoryColumn._id.name()));
                list.add(info);
            }
        } finally {
            // Closed in finally so the cursor is released even when reading a row throws.
            cursor.close();
        }
        return list;
    }

    /** Stores the info as a new row. */
    public void add(boolean async, BarcodeInfo info) {
        runTransaction(async, new AddInfoTransaction(this, dbHelper, info));
    }

    /** Deletes the whole history. */
    public void deleteAll(boolean async) {
        runTransaction(async, new ClearHistoryTransaction(this));
    }

    /** Deletes the info's row. */
    public void delete(boolean async, BarcodeInfo info) {
        runTransaction(async, new RemoveInfoTransaction(this, info));
    }

    private void runTransaction(boolean async, SQLiteTransaction transaction) {
        // The same runnable is used in both modes; only the thread it runs on differs.
        TransactionRunnable runnable = new TransactionRunnable(dbHelper, transaction);
        if (async) {
            executor.execute(runnable);
        } else {
            // Synchronous changes run on the caller's thread and are done when this returns.
            runnable.run();
        }
    }

    private static ContentValues toValues(BarcodeInfo info) {
        // The id is not among the values; it is only used to select the row in update and delete.
        ContentValues values = new ContentValues();
        values.put(BarcodeHistoryColumn.type.name(), info.barcodeType.getValue());
        values.put(BarcodeHistoryColumn.subtype.name(), info.subType);
        values.put(BarcodeHistoryColumn.content.name(), info.content);
        values.put(BarcodeHistoryColumn.timestamp.name(), info.timestamp);
        values.put(BarcodeHistoryColumn.displayname.name(), info.displayName);
        return values;
    }

    /** Inserts the info as a new row and gives it the row's id. */
    static boolean addInfo(BarcodeControl control, SQLiteDatabase db, BarcodeInfo info) {
        long id = db.insert(TABLE, null, toValues(info));
        // SQLiteDatabase.insert returns -1 on failure; the object then keeps its old id.
        if (id < 0) {
            return false;
        }
        info.id = id;
        return true;
    }

    static boolean addList(BarcodeControl control, SQLiteDatabase db, List list) {
        // Returns false at the first row that fails; the rows after it are not tried.
        for (Object info : list) {
            if (!addInfo(control, db, (BarcodeInfo) info)) {
                return false;
            }
        }
        return true;
    }

    static boolean deleteById(BarcodeControl control, SQLiteDatabase db, long id) {
        // The id is passed as a bound argument; the result is true only when a row was actually
        // deleted.
        return db.delete(TABLE, BarcodeHistoryColumn._id + "=?", new String[] {String.valueOf(id)}) > 0;
    }

    static boolean removeInfo(BarcodeControl control, SQLiteDatabase db, BarcodeInfo info) {
        return deleteById(control, db, info.id);
    }

    static boolean removeList(BarcodeControl control, SQLiteDatabase db, List list) {
        for (Object info : list) {
            // Each delete's own result is not checked, and true is returned whatever they gave.
            removeInfo(control, db, (BarcodeInfo) info);
        }
        return true;
    }

    /** Updates the info's row, or inserts it when it has none yet. */
    static boolean saveInfo(BarcodeControl control, SQLiteDatabase db, BarcodeInfo info) {
        // A negative id means the object has never been stored, so it is inserted and receives its
        // id.
        if (info.id < 0) {
            return addInfo(control, db, info);
        }
        // False when no row has this id any more, and updateList then stops.
        return db.update(TABLE, toValues(info), BarcodeHistoryColumn._id + "=?",
                new String[] {String.valueOf(info.id)}) > 0;
    }

    static boolean updateList(BarcodeControl control, SQLiteDatabase db, List list) {
        for (Object info : list) {
            if (!saveInfo(control, db, (BarcodeInfo) info)) {
                return false;
            }
        }
        return true;
    }

    static boolean clearHistory(BarcodeControl control, SQLiteDatabase db) {
        db.delete(TABLE, null, null);
        return true;
    }
}
