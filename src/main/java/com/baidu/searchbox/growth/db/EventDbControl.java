/*
 * Stores growth events in a SQLite table named event, one row per occurrence with an event id,
 * time, sign and an upload flag. Inserting, marking uploaded and deleting outside a range each run
 * as one transaction through the base class's runTransaction. The two queries read straight from
 * the readable database. Both select rows for one event id in a half-open time range: rows with
 * upload 0 are returned with their time and sign, and rows with upload 1 are only counted.
 */
package com.baidu.searchbox.growth.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.baidu.searchbox.util.Utility;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class EventDbControl extends GrowthDbControl {

    /**
     * Set by getInstance; each call replaces it with the newest control.
     */
    public static EventDbControl instance;
    protected EventDbControl(Context context, Executor executor, SQLiteOpenHelper dbHelper) {
        super(context, executor, dbHelper);
    }

    /**
     * 获得事件的数据库表创建脚本
     */
    public static String getCreateTableSql() {
        // Schema used by DbOpenHelper.onCreate; these column names must match the transactions and
        // queries. The id autoincrements, so repeated events are stored as separate rows.
        return "CREATE TABLE event ("
                + "id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "event_id TEXT,"
                + "upload INTEGER,"
                + "sign TEXT,"
                + "time LONG"
                + ");";
    }

    /**
     * Each call creates a new executor, helper and control. It keys the database file on uid and
     * stores the control in instance.
     */
    public static EventDbControl getInstance(Context context, String uid) {
        ExecutorService executor = Executors.newSingleThreadExecutor(Executors.defaultThreadFactory());
        Context appContext = context.getApplicationContext();
        DbOpenHelper openHelper = DbOpenHelper.create(appContext, executor, uid);
        instance = new EventDbControl(appContext, executor, openHelper);
        return instance;
    }

    /**
     * 插入事件
     *
     * @param eventId     事件ID
     * @param when        事件创建时间
     */
    public boolean insertEvent(String eventId, long when, String sign) {
        // Stored with upload 0, so the row appears in queryUnuploadedEvents until markUploaded
        // runs for its id.
        return runTransaction(new InsertEventTransaction(this, eventId, when, sign));
    }

    /**
     * 标记事件已上报
     *
     * @return 是否成功
     */
    public boolean markUploaded(String eventId) {
        // Sets upload to 1 on every row with this event id, whatever its time; returns false when
        // no row matched.
        return runTransaction(new MarkUploadedTransaction(this, eventId));
    }

    /**
     * 删除不在事件范围内的事件
     *
     * @param start 事件开始时间
     * @param end   事件结束时间
     * @return 是否删除了事件
     */
    public boolean deleteEventsOutside(long start, long end) {
        // Returns false when nothing was deleted, not only when an error occurs.
        return runTransaction(new DeleteOutsideTransaction(this, start, end));
    }

    /**
     * 查询事件列表
     */
    public List<EventRecord> queryUnuploadedEvents(String eventId, long start, long end) {
        // Reads outside any transaction; start is inclusive and end exclusive, e.g. start 0 and
        // end 86400000 cover the first day.
        final SQLiteDatabase db = mDbHelper.getReadableDatabase();
        Cursor cursor = db.query("event",
                new String[]{"time", "sign"},
                "event_id = ? AND upload = ? "
                        + " AND time >= ? "
                        + " AND time < ? ",
                new String[]{
                        eventId,
                        String.valueOf(0),
                        String.valueOf(start),
                        String.valueOf(end)
                },
                null, null, null);

        // Stays empty when nothing matches, the cursor is null, or reading fails; the cursor is
        // closed in every case.
        List<EventRecord> list = new ArrayList<>();
        try {
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    // Column indices are looked up once, before the loop.
                    final int nColumnIndexTime = cursor.getColumnIndex("time");
                    final int nColumnIndexSign = cursor.getColumnIndex("sign");
                    do {
                        long time = cursor.getLong(nColumnIndexTime);
                        String sign = cursor.getString(nColumnIndexSign);
                        EventRecord record = new EventRecord();
                        record.time = time;
                        record.sign = sign;
                        list.add(record);
                    } while (cursor.moveToNext());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            Utility.closeSafely(cursor);
        }
        return list;
    }

    /**
     * Counts rows already marked uploaded for eventId in [start, end). Returns 0 when the cursor
     * is null or an error occurs.
     */
    public int countUploadedEvents(String eventId, long start, long end) {
        final SQLiteDatabase db = mDbHelper.getReadableDatabase();
        Cursor cursor = db.query("event",
                new String[]{"time"},
                "event_id = ? AND upload = ? "
                        + " AND time >= ? "
                        + " AND time < ? ",
                new String[]{
                        eventId,
                        String.valueOf(1),
                        String.valueOf(start),
                        String.valueOf(end)
                },
                null, null, null);
        try {
            if (cursor != null) {
                // Only the row count is needed, so a single column is selected.
                return cursor.getCount();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            Utility.closeSafely(cursor);
        }
        return 0;
    }

    /**
     * Inner class, so instances belong to an EventDbControl; queryUnuploadedEvents creates them.
     */
    public class EventRecord {
        public long time;
        public String sign;
    }

}
