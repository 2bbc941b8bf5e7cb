/*
 * Stores analytics events, flows, per-event config and file-state records in a local SQLite
 * database, and reads them back as JSON for upload. Write methods build ContentValues or WHERE
 * clauses and hand them to small DbTransaction subclasses. Each subclass's run method wraps its
 * work in one transaction on the helper's writable database. Read methods query directly and fill
 * a caller-supplied QueryResult or caller-supplied collections. Flows live in the flow table, and
 * their child events sit in the event table under the same flowhandle; events queried as
 * standalone are those with flowhandle -1. All access goes through one DbOpenHelper, which deletes
 * and reopens the file when opening fails outside DEBUG.
 */
package com.baidu.ubc;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UbcBehaviorDbAdapter {

    private static final String TAG = "UBCBehaviorDbAdapter";

    /**
     * Has the same value as AppConfig.DEBUG. When it is set, most failure paths rethrow or log
     * instead of recovering silently or reporting the error through UBC.onEvent.
     */
    public static final boolean DEBUG = AppConfig.DEBUG & true;

    // database
    private static final String DATABASE_NAME = "bdbehavior.db";

    // longest span stands for one day
    private static final long LONGEST_SPAN = 24 * 60 * 60 * 1000;

    /**
     * The single helper shared by every method here, so its synchronized open and recovery logic
     * applies to all reads and writes.
     */
    public final DbOpenHelper dbHelper;

    // static access to private helpers for the transaction task classes
    public static String accessJoinWithComma(UbcBehaviorDbAdapter adapter, ArrayList list) {
        return adapter.joinWithComma(list);
    }

    /**
     * Forwards to isFlowEnabled with the same arguments, using the database handle the caller
     * passes rather than opening one.
     */
    public static boolean accessIsFlowEnabled(UbcBehaviorDbAdapter adapter, String flowId, String eventId,
            int flowHandle, SQLiteDatabase db) {
        return adapter.isFlowEnabled(flowId, eventId, flowHandle, db);
    }

    /**
     * Opening is lazy: SQLiteOpenHelper creates or upgrades the file only on the first
     * getReadableDatabase or getWritableDatabase call.
     */
    public UbcBehaviorDbAdapter(Context context) {
        dbHelper = new DbOpenHelper(context, DATABASE_NAME);
    }

    /**
     * Template for each write: a subclass puts its SQL in performTransaction, the caller invokes
     * run with a writable database, and may then read isSucceeded. The flag is per instance, so a
     * task object reports only its latest run.
     */
    abstract class DbTransaction {

        /**
         * Stays at its previous value, false on a fresh task, when run receives a null database.
         */
        public boolean transactionSucceeded = false;

        public void run(SQLiteDatabase db) {

            // A null database comes from DbOpenHelper when opening failed and the file could not
            // be deleted; the task is skipped and nothing is written.
            if (null == db) {
                return;
            }

            // Cleared before starting, so rerunning the same task object does not report a stale
            // success.
            transactionSucceeded = false;

            db.beginTransaction();

            try {
                // Commit is requested only when performTransaction returns true; returning false
                // makes endTransaction roll back everything it did.
                if (performTransaction(db)) {
                    db.setTransactionSuccessful();
                    transactionSucceeded = true;
                }
            } catch (RuntimeException e) {
                if (DEBUG) {
                    throw e;
                } else {
                    // Outside DEBUG, an exception from performTransaction is swallowed. A DBError
                    // record with database size, journal size and stack trace is reported, and
                    // since setTransactionSuccessful was not reached the work is rolled back.
                    JSONObject error = new JSONObject();
                    try {
                        error.put("type", "DBError");
                        error.put("db_size", getDbSize());
                        error.put("db_log_size", getDbLogSize());
                        error.put("exception", Log.getStackTraceString(e));
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }

                    UBC.onEvent("23", error.toString());
                }
            } finally {
                // endTransaction must run to close the transaction, whatever happened above; its
                // own failure is ignored outside DEBUG so it does not replace the outcome.
                try {
                    db.endTransaction();
                } catch (RuntimeException e) {
                    if (DEBUG) {
                        throw e;
                    }
                }
            }
        }

        protected boolean isSucceeded() {
            return transactionSucceeded;
        }

        /**
         * Performs the task's inserts, updates or deletes on db; return true to commit them.
         */
        protected abstract boolean performTransaction(SQLiteDatabase db);
    }

    /**
     * When flowId equals eventId, the call concerns the flow itself and answers true without a
     * lookup. Otherwise it reads the state of the flow row with flowHandle and returns true only
     * for state "1". A missing row, an empty or other state, or a query error swallowed outside
     * DEBUG all give false.
     */
    private boolean isFlowEnabled(String flowId, String eventId, int flowHandle, SQLiteDatabase db) {
        if (flowId.equals(eventId)) {
            // is this an real Flow?
            return true;
        }

        boolean enabled = false;
        StringBuilder builder = new StringBuilder();
        // The handle is an int, so it is appended straight into the SQL text.
        builder.append("SELECT ").append("state").append(" FROM ")
                .append("flow").append(" WHERE ")
                .append("flowhandle").append(" = ").append(flowHandle);
        String sql = builder.toString();

        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                // Only the first row is examined if several flow rows share the handle.
                String state = cursor.getString(0);
                if (!TextUtils.isEmpty(state)) {
                    if ("1".equals(state)) {
                        enabled = true;
                    }
                }
            }
        } catch (RuntimeException e) {
            if (DEBUG) {
                throw e;
            } else {
                e.printStackTrace();
            }
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        }

        return enabled;
    }

    /**
     * Builds one event row and inserts it through InsertEventTask, which also receives the flow
     * id, event id and handle. An event that is null or has an empty id is dropped.
     */
    public void saveEvent(UbcEvent event) {
        if (null == event || TextUtils.isEmpty(event.getId())) {
            if (DEBUG) {
                Log.d(TAG, "saveEvent#event id must not be null");
            }
            return;
        }

        ContentValues values = new ContentValues();
        values.put("flowhandle", event.getFlowHandle());
        values.put("eventid", event.getId());
        values.put("begintime", event.getTime());

        // A JSON body takes precedence over the plain string; only one of them is stored in the
        // content column.
        if (event.getJsonContent() != null) {
            values.put("content", event.getJsonContent().toString());
        } else {
            values.put("content", event.getContent());
        }

        // The query methods read reserve1 back as the abtest field and reserve2 as the c field of
        // the upload JSON. reserve2 is left unset when the category is empty.
        values.put("reserve1", event.getAbTest());

        if (!TextUtils.isEmpty(event.getCategory())) {
            values.put("reserve2", event.getCategory());
        }

        // The ctr flag is stored as extend {"ctr":"1"}. The query methods only test for the ctr
        // key and emit "of":"1" in the upload JSON.
        if (event.isCtr()) {
            JSONObject extend = new JSONObject();
            try {
                extend.put("ctr", "1");
                values.put("extend", extend.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        DbTransaction transaction = new InsertEventTask(this, event.getFlowId(), event.getId(),
                event.getFlowHandle(), values);
        transaction.run(dbHelper.getWritableDatabase());
    }

    /**
     * Inserts the whole list in one transaction; a null or empty list does nothing.
     */
    public void saveEvents(List<UbcEvent> events) {
        if (null == events || events.size() == 0) {
            if (DEBUG) {
                Log.d(TAG, "saveEvents#data must not be null");
            }
            return;
        }

        DbTransaction transaction = new InsertEventsTask(this, events);
        transaction.run(dbHelper.getWritableDatabase());
    }

    public void saveFlow(UbcFlow flow) {

        // A flow needs a non-empty id; otherwise nothing is written.
        if (null == flow || TextUtils.isEmpty(flow.getId())) {
            if (DEBUG) {
                Log.d(TAG, "saveFlow#event id must not be null");
            }
            return;
        }

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // DEBUG-only check: a handle already present in the flow table is logged as invalid, but
        // the insert still goes ahead.
        if (DEBUG) {
            // query whether flowhandle is valid
            StringBuilder builder = new StringBuilder();
            builder.append("SELECT * FROM ").append("flow")
                    .append(" WHERE ").append("flowhandle")
                    .append(" = ").append(flow.getFlowHandle());
            String sql = builder.toString();

            Cursor cursor = null;
            try {
                cursor = db.rawQuery(sql, null);
                if (cursor != null && cursor.getCount() > 0) {
                    Log.e(TAG, "invalid flow handle!!!");
                }
            } catch (SQLException e) {
                if (DEBUG) {
                    throw e;
                } else {
                    e.printStackTrace();
                }
            } finally {
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        ContentValues values = new ContentValues();
        values.put("flowid", flow.getId());
        values.put("flowhandle", flow.getFlowHandle());
        values.put("state", flow.getState());
        values.put("begintime", flow.getBeginTime());

        if (flow.getJsonContent() != null) {
            values.put("content", flow.getJsonContent().toString());
        } else {
            values.put("content", flow.getContent());
        }

        // queryFlows tests option bitwise against 4 to decide whether a flow that is not in state
        // "2" is returned once its begin time is more than a day from now.
        values.put("option", flow.getOption());
        values.put("reserve1", flow.getAbTest());

        if (!TextUtils.isEmpty(flow.getCategory())) {
            values.put("reserve2", flow.getCategory());
        }

        if (flow.isCtr()) {
            JSONObject extend = new JSONObject();
            try {
                extend.put("ctr", "1");
                values.put("extend", extend.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        DbTransaction transaction = new InsertFlowTask(this, values);
        transaction.run(db);
    }

    /**
     * Replaces only the content column of the flow row matching both id and handle. A negative
     * handle or an empty id is rejected before any database access.
     */
    public void updateFlowValue(String flowId, int flowHandle, String content) {
        if (flowHandle < 0 || TextUtils.isEmpty(flowId)) {
            if (DEBUG) {
                Log.d(TAG, "updateFlowValue#flowHandle invalid");
            }
            return;
        }

        ContentValues values = new ContentValues();
        values.put("content", content);

        StringBuilder builder = new StringBuilder();
        // sqlEscapeString wraps the id in single quotes, so id 12 with handle 3 gives flowid='12'
        // AND flowhandle = 3; the numeric handle is appended as is.
        builder.append("flowid").append("=").append(DatabaseUtils.sqlEscapeString(flowId))
                .append(" AND ").append("flowhandle")
                .append(" = ").append(flowHandle);
        String where = builder.toString();

        UpdateFlowValueTask updateTask = new UpdateFlowValueTask(this, values, where);
        updateTask.run(dbHelper.getWritableDatabase());
    }

    /**
     * Marks a flow finished: state becomes "2", endtime is set, and non-empty slots are stored as
     * a JSON array string. State "2" is the value queryFlows selects for upload.
     */
    public void endFlow(String flowId, int flowHandle, long endTime, JSONArray slots) {
        if (flowHandle < 0 || TextUtils.isEmpty(flowId)) {
            if (DEBUG) {
                Log.d(TAG, "endFlow#flowHandle invalid");
            }
            return;
        }

        ContentValues values = new ContentValues();
        values.put("state", "2");
        values.put("endtime", endTime);
        // A null or empty slots array leaves the slot column unchanged.
        if (null != slots && slots.length() > 0) {
            values.put("slot", slots.toString());
        }

        StringBuilder builder = new StringBuilder();
        builder.append("flowid").append("=").append(DatabaseUtils.sqlEscapeString(flowId))
                .append(" AND ").append("flowhandle")
                .append(" = ").append(flowHandle);
        String where = builder.toString();

        EndFlowTask updateTask = new EndFlowTask(this, values, where);
        updateTask.run(dbHelper.getWritableDatabase());

        // DEBUG only: reads the flow back through queryFlows into a throwaway QueryResult and logs
        // the JSON produced.
        if (DEBUG) {
            QueryResult result = new QueryResult();
            if (!TextUtils.isEmpty(flowId)) {
                StringBuilder sql = new StringBuilder(256);
                sql.append("SELECT * FROM ").append("flow")
                        .append(" WHERE ").append("flowid")
                        .append(" = ").append(flowId).append(" AND ")
                        .append("flowhandle").append(" = ")
                        .append(flowHandle);
                queryFlows(sql.toString(), result);
                Log.d(TAG, "[flow content]" + result.getEvents().toString());
            }
        }
    }

    public void cancelFlow(String flowId, int flowHandle) {
        if (flowHandle < 0 || TextUtils.isEmpty(flowId)) {
            if (DEBUG) {
                Log.d(TAG, "cancelFlow#flowHandle invalid");
            }
            return;
        }

        // Uses the same quoted-id-plus-handle WHERE clause as updateFlowValue and endFlow;
        // CancelFlowTask receives it along with the handle.
        StringBuilder builder = new StringBuilder();
        builder.append("flowid").append("=").append(DatabaseUtils.sqlEscapeString(flowId))
                .append(" AND ").append("flowhandle")
                .append(" = ").append(flowHandle);
        String where = builder.toString();

        CancelFlowTask cancelTask = new CancelFlowTask(this, where, flowHandle);
        cancelTask.run(dbHelper.getWritableDatabase());
    }

    /**
     * ClearTablesTask runs in its own transaction first, and then each table is trimmed in a
     * separate transaction. An earlier step can therefore commit even if a later one fails.
     */
    public void trimTables() {
        ClearTablesTask clearTask = new ClearTablesTask(this);
        clearTask.run(dbHelper.getWritableDatabase());

        trimTable("flow");
        trimTable("event");
    }

    /**
     * Deletes the older half of the table when its row count exceeds the configured limit.
     */
    private void trimTable(String table) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        // read the total number of records
        String sql = "SELECT COUNT(*), MIN(" + "_id" + "), MAX(" +
                "_id" + ") FROM " + table;
        // Stays 0 unless the row count exceeds the limit, and 0 means no trim. Example: 1200 rows
        // with _id 101 to 1300 and a limit of 1000 give middle = (101 + 1300) / 2 = 700.
        int middle = 0;

        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                // _id is AUTOINCREMENT, so lower ids are older rows. Gaps in ids mean the split is
                // by id range, not exactly half the rows.
                if (cursor.getInt(0) > UbcConfig.getInstance().getDatabaseLimit()) {
                    middle = (cursor.getInt(1) + cursor.getInt(2)) / 2;
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        }

        // An empty table, or one within the limit, leaves middle at 0 and skips the write
        // transaction entirely.
        if (middle > 0) {
            TrimTableTask trimTask = new TrimTableTask(this, table, middle);
            trimTask.run(db);
        }
    }

    /**
     * Reads every config row and sorts each event id into the caller's collections, which are only
     * added to and never cleared here.
     */
    public void loadConfigs(HashSet<String> offEvents, HashSet<String> onEvents,
            HashSet<String> flushEvents, HashSet<String> collectEvents,
            HashMap<String, String> samples, HashMap<String, String> categories,
            HashMap<String, ConfigRule> configRules) {

        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = null;
        StringBuilder builder = new StringBuilder();
        builder.append("SELECT * FROM ").append("config");
        String sql = builder.toString();
        try {
            cursor = db.rawQuery(sql, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();

                while (true) {
                    String id = cursor.getString(cursor
                            .getColumnIndex("eventid"));
                    String switchValue = cursor.getString(cursor
                            .getColumnIndex("switch"));
                    int sampleRate = cursor.getInt(cursor
                            .getColumnIndex("sample"));
                    String abTestFlag = cursor.getString(cursor
                            .getColumnIndex("reserve1"));
                    String category = cursor.getString(cursor
                            .getColumnIndex("reserve2"));
                    int cycle = cursor.getInt(cursor
                            .getColumnIndex("cycle"));
                    int uploadRule = cursor.getInt(cursor
                            .getColumnIndex("uploadrule"));
                    int recordRule = cursor.getInt(cursor
                            .getColumnIndex("recordrule"));

                    // Switch values other than "0" and "1" put the id in neither set.
                    if (TextUtils.equals(switchValue, "0")) {
                        offEvents.add(id);
                    } else if (TextUtils.equals(switchValue, "1")) {
                        onEvents.add(id);
                    }

                    // A cycle of 0 places the id in flushEvents; groupEventsByCycle also keeps 0
                    // as its own bucket instead of clamping it.
                    if (cycle == 0) {
                        flushEvents.add(id);
                    }

                    if (TextUtils.equals(abTestFlag, "1")) {
                        collectEvents.add(id);
                    }

                    // Sample rates are stored in the map as strings; rows with a sample of 0 or
                    // less are left out.
                    if (sampleRate > 0) {
                        samples.put(id, String.valueOf(sampleRate));
                    }

                    if (!TextUtils.isEmpty(category)) {
                        categories.put(id, category);
                    }

                    // A ConfigRule is built only when both the upload and record rules are
                    // non-zero.
                    if (uploadRule != 0 && recordRule != 0) {
                        ConfigRule cfgRule = new ConfigRule(id, recordRule, uploadRule);
                        configRules.put(id, cfgRule);
                    }

                    // moveToFirst followed by this break when moveToNext fails visits each row
                    // exactly once.
                    if (!cursor.moveToNext()) {
                        break;
                    }
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Groups enabled events (switch "1") by upload cycle into ids, keyed by the clamped cycle.
     * Existing buckets in ids are appended to, not replaced.
     */
    public void groupEventsByCycle(SparseArray<ArrayList> ids) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = null;
        StringBuilder builder = new StringBuilder();
        builder.append("SELECT ").append("eventid").append(" , ")
                .append("type").append(" , ")
                .append("cycle").append(" FROM ")
                .append("config").append(" WHERE ")
                .append("switch").append("=\"").append("1").append("\"");
        String sql = builder.toString();

        try {
            cursor = db.rawQuery(sql, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                int keyId = cursor.getColumnIndex("eventid");
                int keyType = cursor.getColumnIndex("type");
                int keyCycle = cursor.getColumnIndex("cycle");

                while (true) {
                    String eventId = cursor.getString(keyId);
                    String eventType = cursor.getString(keyType);
                    int cycle = cursor.getInt(keyCycle);

                    // clamp non-zero cycles to [6, 720]
                    if (cycle != 0) {
                        if (cycle < 6) {
                            cycle = 6;
                        } else if (cycle > 720) {
                            cycle = 720;
                        }
                    }

                    // Rows with a null event id are skipped. The type string kept in EventRef
                    // later decides, in buildIdList, whether the id is queried as a flow or as an
                    // event.
                    if (null != eventId) {
                        ArrayList<EventRef> eventRefList = ids.get(cycle);
                        if (null == eventRefList) {
                            eventRefList = new ArrayList<EventRef>();
                            ids.put(cycle, eventRefList);
                        }
                        eventRefList.add(new EventRef(eventId, eventType));
                    }

                    if (!cursor.moveToNext()) {
                        break;
                    }
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * @param ids
     * @param result (output param)
     * @return 1 if any data is filled into the output param, otherwise 0
     */
    public int queryEventsByIds(ArrayList<EventRef> ids, QueryResult result) {
        // Queries flows for refs whose type is not "0" and standalone events for refs of type "0",
        // merging both into result. The OR makes the return value 1 when either query returned
        // rows.
        int count = 0;
        String idString = buildIdList(ids, true);

        // An empty id string means no ref of that kind, and the matching query is skipped.
        if (!TextUtils.isEmpty(idString)) {
            StringBuilder builder = new StringBuilder(256);
            builder.append("SELECT * ").append(" FROM ").append("flow")
                    .append(" WHERE ").append("flowid").append(" in (")
                    .append(idString).append(")");

            count = queryFlows(builder.toString(), result);
        }

        idString = buildIdList(ids, false);
        if (!TextUtils.isEmpty(idString)) {
            StringBuilder builder = new StringBuilder(256);
            builder.append("SELECT *  FROM ").append("event")
                    .append(" WHERE ").append("eventid").append(" in (")
                    .append(idString).append(")").append(" AND ")
                    .append("flowhandle").append(" = ").append(-1);

            count |= queryStandaloneEvents(builder.toString(), result);
        }

        return count;
    }

    /**
     * Joins with commas the ids of refs whose type is not "0" (flowId true) or is exactly "0"
     * (flowId false). Example: refs (a,"0"), (b,"1"), (c,null) give "b,c" for flows and "a" for
     * events; a null type counts as a flow.
     */
    private String buildIdList(ArrayList<EventRef> ids, boolean flowId) {
        StringBuilder idString = new StringBuilder();
        // idx only records whether an id has been appended, so a comma precedes every id after the
        // first.
        int idx = 0;

        for (int i = 0; i < ids.size(); i++) {
            EventRef ref = ids.get(i);

            if (flowId && !"0".equals(ref.getType())) {
                if (idx > 0) {
                    idString.append(",");
                } else {
                    idx++;
                }

                idString.append(ref.getId());
            } else if (!flowId && "0".equals(ref.getType())) {
                if (idx > 0) {
                    idString.append(",");
                } else {
                    idx++;
                }
                idString.append(ref.getId());
            }
        }

        return idString.toString();
    }

    /**
     * @param result (output param)
     * @return 1 if any data is filled into the output param, otherwise 0
     */
    public int queryAll(QueryResult result) {
        // Flows pass through queryFlows' own state filter. Events are limited to flowhandle -1,
        // because fillFlowEvents already nests the events of selected flows in each flow's
        // eventlist.
        StringBuilder builder = new StringBuilder(256);
        builder.append(" SELECT * FROM ").append("flow");
        int flows = queryFlows(builder.toString(), result);

        builder = new StringBuilder(256);
        builder.append("SELECT * FROM ").append("event").append(" WHERE ")
                .append("flowhandle").append(" = ").append(-1);
        int events = queryStandaloneEvents(builder.toString(), result);

        return flows | events;
    }

    /**
     * @param sql
     * @param result (output param)
     * @return 1 if the query returned any rows, otherwise 0
     */
    private int queryFlows(String sql, QueryResult result) {
        // Becomes 1 whenever the query has rows, even if the filter below accepts none of them.
        int count = 0;
        ArrayList<UbcFlow> flows = new ArrayList<UbcFlow>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = null;
        // min starts at Long.MAX_VALUE and max at 0, so the first positive time replaces each. If
        // no selected flow has positive times, these starting values go to updateTimeRange
        // unchanged.
        long minTime = Long.MAX_VALUE;
        long maxTime = 0;

        try {
            cursor = db.rawQuery(sql, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();

                int keyFlowId = cursor.getColumnIndex("flowid");
                int keyFlowHandle = cursor.getColumnIndex("flowhandle");
                int keyState = cursor.getColumnIndex("state");
                int keyBeginTime = cursor.getColumnIndex("begintime");
                int keyEndTime = cursor.getColumnIndex("endtime");
                int keyContent = cursor.getColumnIndex("content");
                int keyOption = cursor.getColumnIndex("option");
                int keyABT = cursor.getColumnIndex("reserve1");
                int keyReserve2 = cursor.getColumnIndex("reserve2");
                int keySlot = cursor.getColumnIndex("slot");
                int columnIndex = cursor.getColumnIndex("extend");

                while (true) {
                    // Despite its name, id holds the state column here.
                    String id = cursor.getString(keyState);
                    long beginTime = cursor.getLong(keyBeginTime);

                    // error detection
                    if ("2".equals(id)
                            || (Math.abs(beginTime - System.currentTimeMillis()) > LONGEST_SPAN &&
                                    (cursor.getInt(keyOption) & 4) != 0)) {

                        UbcFlow flow = new UbcFlow();
                        flow.setId(cursor.getString(keyFlowId));
                        flow.setFlowHandle(cursor.getInt(keyFlowHandle));
                        flow.setBeginTime(beginTime);
                        flow.setEndTime(cursor.getLong(keyEndTime));
                        // Only positive end times raise maxTime and only positive begin times
                        // lower minTime. An unfinished flow with endtime 0 therefore leaves the
                        // range alone.
                        if (flow.getEndTime() > 0) {
                            if (flow.getEndTime() > maxTime) {
                                maxTime = flow.getEndTime();
                            }
                        }
                        if (flow.getBeginTime() > 0) {
                            if (flow.getBeginTime() < minTime) {
                                minTime = flow.getBeginTime();
                            }
                        }
                        flow.setContent(cursor.getString(keyContent));
                        flow.setAbTest(cursor.getString(keyABT));
                        if (!TextUtils.isEmpty(cursor.getString(keyReserve2))) {
                            flow.setCategory(cursor.getString(keyReserve2));
                        }

                        // getColumnIndex returns -1 for an absent column, which this check guards
                        // before reading slot.
                        if (keySlot >= 0 && !TextUtils.isEmpty(cursor.getString(keySlot))) {
                            flow.setSlot(cursor.getString(keySlot));
                        }

                        if (!TextUtils.isEmpty(cursor.getString(columnIndex))) {
                            try {
                                JSONObject extend = new JSONObject(cursor.getString(columnIndex));

                                if (extend.has("ctr")) {
                                    flow.setCtr(true);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        flows.add(flow);

                        // Records the flow's handle together with its id parsed as an int.
                        result.putFlowState(flow.getFlowHandle(), Integer.parseInt(flow.getId()));
                    }

                    if (!cursor.moveToNext()) {
                        break;
                    }
                }

                count = 1;
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        }

        // The per-flow event queries run only after the flow cursor is closed, one query per
        // selected flow.
        if (flows.size() > 0) {
            fillFlowEvents(flows, result);
        }

        result.updateTimeRange(minTime, maxTime);

        return count;
    }

    /**
     * For each flow with a non-negative handle, builds its upload JSON (type "1", times as decimal
     * strings), attaches the events stored under that handle as eventlist, and adds the object to
     * result. The try covers the whole loop, so any exception stops processing of the remaining
     * flows.
     */
    private void fillFlowEvents(ArrayList<UbcFlow> flows, QueryResult result) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = null;

        try {
            for (UbcFlow flow : flows) {
                // Flows with negative handles are skipped here and never added to result, even
                // though queryFlows already recorded their state.
                if (flow.getFlowHandle() < 0) {
                    continue;
                }

                JSONObject flowObject = new JSONObject();
                flowObject.put("id", flow.getId());
                flowObject.put("starttime", Long.toString(flow.getBeginTime()));
                flowObject.put("endtime", Long.toString(flow.getEndTime()));
                flowObject.put("type", "1");
                if (!TextUtils.isEmpty(flow.getContent())) {
                    flowObject.put("content", flow.getContent());
                }
                if (!TextUtils.isEmpty(flow.getAbTest())) {
                    flowObject.put("abtest", flow.getAbTest());
                    // Any flow with an AB test value marks the whole result with setAbTest("1").
                    result.setAbTest("1");
                }
                if (!TextUtils.isEmpty(flow.getCategory())) {
                    flowObject.put("c", flow.getCategory());
                }

                if (flow.getSlotJson() != null) {
                    flowObject.put("part", flow.getSlotJson());
                }

                if (flow.isCtr()) {
                    flowObject.put("of", "1");
                }

                JSONArray events = new JSONArray();
                StringBuilder builder = new StringBuilder(256);
                builder.append("SELECT ").append("eventid")
                        .append(" , ").append("begintime")
                        .append(" , ").append("content").append(" FROM ")
                        .append("event").append(" WHERE ")
                        .append("flowhandle").append(" = ")
                        .append(flow.getFlowHandle());
                // The cursor variable is reused for each flow and closed in the inner finally
                // before the next query.
                cursor = db.rawQuery(builder.toString(), null);
                try {
                    if (cursor != null && cursor.getCount() > 0) {
                        cursor.moveToFirst();

                        int keyEventId = cursor.getColumnIndex("eventid");
                        int keyBeginTime = cursor.getColumnIndex("begintime");
                        int keyContent = cursor.getColumnIndex("content");

                        while (true) {
                            JSONObject event = new JSONObject();
                            event.put("id", cursor.getString(keyEventId));
                            event.put("timestamp", Long.toString(cursor.getLong(keyBeginTime)));
                            event.put("content", cursor.getString(keyContent));
                            events.put(event);

                            if (!cursor.moveToNext()) {
                                break;
                            }
                        }

                        // eventlist is present only when the flow has at least one stored event.
                        flowObject.put("eventlist", events);
                    }
                } finally {
                    if (cursor != null) {
                        try {
                            cursor.close();
                        } catch (RuntimeException e) {
                            e.printStackTrace();
                        }
                    }
                }

                result.addEvent(flowObject);
            }
        } catch (JSONException e) {
            if (DEBUG) {
                Log.d(TAG, "json exception:");
            }
        } catch (RuntimeException e) {
            if (DEBUG) {
                throw e;
            } else {
                e.printStackTrace();
            }
        }
    }

    /**
     * @param sql
     * @param result (output param)
     * @return 1 if any data is filled into the output param, otherwise 0
     */
    private int queryStandaloneEvents(String sql, QueryResult result) {
        // Turns each returned event row into upload JSON with type "0", and adds both the JSON and
        // the event id to result.
        int count = 0;
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = null;
        long minTime = Long.MAX_VALUE;
        long maxTime = 0;

        try {
            cursor = db.rawQuery(sql, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();

                int keyEventId = cursor.getColumnIndex("eventid");
                int keyBeginTime = cursor.getColumnIndex("begintime");
                int keyContent = cursor.getColumnIndex("content");
                int keyABT = cursor.getColumnIndex("reserve1");
                int keyCategory = cursor.getColumnIndex("reserve2");
                int keyExtend = cursor.getColumnIndex("extend");

                while (true) {
                    JSONObject event = new JSONObject();
                    event.put("id", cursor.getString(keyEventId));
                    long timestamp = cursor.getLong(keyBeginTime);
                    event.put("timestamp", Long.toString(timestamp));
                    // Both ends of the time range come from begintime. Example: events at 300, 0
                    // and 100 give min 100 and max 300, and the 0 is ignored.
                    if (timestamp > 0) {
                        if (timestamp < minTime) {
                            minTime = timestamp;
                        }
                        if (timestamp > maxTime) {
                            maxTime = timestamp;
                        }
                    }
                    event.put("type", "0");
                    if (!TextUtils.isEmpty(cursor.getString(keyContent))) {
                        event.put("content", cursor.getString(keyContent));
                    }
                    if (!TextUtils.isEmpty(cursor.getString(keyABT))) {
                        event.put("abtest", cursor.getString(keyABT));
                        result.setAbTest("1");
                    }
                    if (!TextUtils.isEmpty(cursor.getString(keyCategory))) {
                        event.put("c", cursor.getString(keyCategory));
                    }
                    // A malformed extend string throws JSONException, caught below, which ends the
                    // scan of the remaining rows.
                    if (!TextUtils.isEmpty(cursor.getString(keyExtend))) {
                        JSONObject extend = new JSONObject(cursor.getString(keyExtend));
                        if (extend.has("ctr")) {
                            event.put("of", "1");
                        }
                    }

                    result.addEvent(event);
                    result.addEventId(cursor.getString(keyEventId));

                    if (!cursor.moveToNext()) {
                        break;
                    }
                }

                count = 1;
            }
        } catch (JSONException e) {
            if (DEBUG) {
                Log.d(TAG, "json exception:");
            }
        } catch (RuntimeException e) {
            if (DEBUG) {
                throw e;
            } else {
                e.printStackTrace();
            }
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        }

        result.updateTimeRange(minTime, maxTime);

        return count;
    }

    /**
     * A null or empty list writes nothing; otherwise UpdateConfigTask applies all entries in one
     * transaction.
     */
    public void updateConfigs(List<ConfigEntry> entries) {
        if (null == entries || entries.size() == 0) {
            if (DEBUG) {
                Log.d(TAG, "updateConfig#no data to update");
            }
            return;
        }

        UpdateConfigTask updateTask = new UpdateConfigTask(this, entries);
        updateTask.run(dbHelper.getWritableDatabase());
    }

    /**
     * Returns whether UpdateSwitchTask committed. This is also false when the writable database
     * could not be opened, since run then leaves the fresh task's flag at false.
     */
    public boolean updateEventSwitches(SparseArray<Integer> switches, ArrayList<String> ids,
            boolean success, String flowId) {
        DbTransaction transaction = new UpdateSwitchTask(this, switches, flowId, ids, success);
        transaction.run(dbHelper.getWritableDatabase());

        return transaction.isSucceeded();
    }

    /**
     * Reads state and reserve1 for one file name, binding the name as a parameter so it needs no
     * escaping. Returns null when no row matches or when the query fails outside DEBUG.
     */
    public FileRecord getFileRecord(String fileName) {

        StringBuilder sql = new StringBuilder();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        sql.append("SELECT ").append("state").append(" , ")
                .append("reserve1").append(" FROM ")
                .append("file").append(" WHERE ")
                .append("filename").append("=?");

        FileRecord fileRecord = null;
        Cursor cursor = null;
        try {
            // String.valueOf turns a null name into the text "null" for the binding.
            cursor = db.rawQuery(sql.toString(), new String[] {String.valueOf(fileName)});
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                String state = cursor.getString(cursor
                        .getColumnIndex("state"));
                String bdussItem = "";
                // A null reserve1 leaves the record with an empty string rather than null.
                if (!cursor.isNull(cursor
                        .getColumnIndex("reserve1"))) {
                    bdussItem = cursor.getString(cursor
                            .getColumnIndex("reserve1"));
                }
                fileRecord = new FileRecord(fileName, state, bdussItem);
            }
        } catch (Exception e) {
            if (DEBUG) {
                throw e;
            } else {
                JSONObject dbError = new JSONObject();

                try {
                    dbError.put("type", "DBError");
                    dbError.put("exception", Log.getStackTraceString(e));
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }

                UBC.onEvent("23", dbError.toString());
            }
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        }

        return fileRecord;
    }

    /**
     * Each of these delegating methods runs one task in its own write transaction and ignores
     * whether it committed.
     */
    public void deleteFlowEvents(String flowID) {
        DeleteFlowEventsTask task = new DeleteFlowEventsTask(this, flowID);
        task.run(dbHelper.getWritableDatabase());
    }

    public void clearEventConfig() {
        ClearEventConfigTask task = new ClearEventConfigTask(this);
        task.run(dbHelper.getWritableDatabase());
    }

    public void deleteFlowRecord(String fileName) {
        DeleteFlowRecordTask task = new DeleteFlowRecordTask(this, fileName);
        task.run(dbHelper.getWritableDatabase());
    }

    public void updateFileState(String fileName, String latestState) {
        UpdateFileStateTask task = new UpdateFileStateTask(this, fileName, latestState);
        task.run(dbHelper.getWritableDatabase());
    }

    public void resetFileRecords() {
        ResetFileRecordsTask task = new ResetFileRecordsTask(this);
        task.run(dbHelper.getWritableDatabase());
    }

    /**
     * Joins the elements' string forms with commas and no quoting. Example: [3, 5, 8] gives
     * "3,5,8", and an empty list gives an empty string.
     */
    private String joinWithComma(ArrayList idsList) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < idsList.size(); i++) {
            if (i > 0) {
                builder.append(",");
            }
            builder.append(idsList.get(i));
        }

        return builder.toString();
    }

    /**
     * Owns the database file: it creates the current schema, upgrades older files step by step,
     * and replaces the file when opening fails outside DEBUG.
     */
    private static class DbOpenHelper extends SQLiteOpenHelper {

        /**
         * Raising this value makes onUpgrade run every step from the stored version up to one
         * below the new value.
         */
        private static final int DB_VERSION = 4;

        public Context mContext;

        public String dbName;

        public DbOpenHelper(Context context, String name) {
            // The application context serves both the base helper and the file lookups in
            // getDbSize, getJournalSize and the recovery paths.
            super(context.getApplicationContext(), name, null, DB_VERSION);

            this.dbName = name;
            mContext = context.getApplicationContext();
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            if (DEBUG) {
                Log.d(TAG, "Creating a new DB");
            }
            db.execSQL("CREATE TABLE event (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "flowhandle INTEGER," +
                    "eventid TEXT," +
                    "begintime LONG," +
                    "content TEXT," +
                    "reserve1 TEXT," +
                    "reserve2 TEXT," +
                    "extend TEXT" + " );");

            db.execSQL("CREATE TABLE flow (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "flowid TEXT," +
                    "flowhandle INTEGER," +
                    "state TEXT," +
                    "begintime LONG," +
                    "endtime LONG," +
                    "content TEXT," +
                    "option INTEGER," +
                    "reserve1 TEXT," +
                    "reserve2 TEXT," +
                    "slot TEXT," +
                    "extend TEXT" + " );");

            // config is keyed by eventid, so each event has at most one row; file is keyed by
            // filename.
            db.execSQL("CREATE TABLE config (eventid TEXT PRIMARY KEY," +
                    "type TEXT," +
                    "recordrule TEXT," +
                    "uploadrule TEXT," +
                    "cycle INTEGER," +
                    "switch TEXT," +
                    "sample INTEGER," +
                    "reserve1 TEXT," +
                    "reserve2 TEXT" + ");");

            db.execSQL("CREATE TABLE file (filename TEXT PRIMARY KEY," +
                    "state TEXT," +
                    "reserve1 TEXT," +
                    "reserve2 TEXT" + ");");

            // reset the stored config version md5
            PrefsStore.getInstance().putString("ubc_version_md5", "");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            if (DEBUG) {
                Log.d(TAG, "Upgrading app, replacing DB from " + oldVersion + " to " + newVersion);
            }

            // upgrade step by step
            for (int i = oldVersion; i < newVersion; ++i) {
                switch (i) {
                    case 1:
                        createFileTable(db);
                        break;
                    case 2:
                        addSampleAndSlotColumns(db);
                        break;
                    case 3:
                        addExtendColumns(db);
                        break;
                    default:
                        break;
                }
            }
        }

        private void createFileTable(SQLiteDatabase db) {
            // Each step catches SQLException itself, so a failing step is printed and the
            // following steps still run.
            try {
                db.execSQL("CREATE TABLE file (filename TEXT PRIMARY KEY," +
                        "state TEXT," +
                        "reserve1 TEXT," +
                        "reserve2 TEXT" + ");");
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        private void addExtendColumns(SQLiteDatabase db) {
            try {
                db.execSQL("ALTER TABLE event ADD COLUMN extend TEXT");
                db.execSQL("ALTER TABLE flow ADD COLUMN extend TEXT");
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        private void addSampleAndSlotColumns(SQLiteDatabase db) {
            try {
                // add sample column to "config" table
                db.execSQL("ALTER TABLE config ADD COLUMN sample TEXT");

                // add slot column to "flow" table
                db.execSQL("ALTER TABLE flow ADD COLUMN slot TEXT");
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        @Override
        public SQLiteDatabase getReadableDatabase() {
            // Synchronized on the helper, so concurrent callers do not race the open or the
            // delete-and-reopen recovery.
            synchronized (this) {
                SQLiteDatabase readableDatabase = null;
                try {
                    readableDatabase = super.getReadableDatabase();
                } catch (Exception e) {
                    e.printStackTrace();

                    if (DEBUG) {
                        throw new RuntimeException(e);
                    } else {
                        // Outside DEBUG, a file that cannot be opened is deleted and opened again.
                        // SQLiteOpenHelper then runs onCreate on a new file, so all stored events,
                        // flows and configs are lost, and a delDB record is reported.
                        String path = mContext.getDatabasePath(dbName).getPath();
                        File file = new File(path);
                        if (file.delete()) {
                            readableDatabase = super.getReadableDatabase();
                            PrefsStore.getInstance().putString("ubc_version_md5", "");
                            if (!DEBUG) {
                                JSONObject dbError = new JSONObject();

                                try {
                                    dbError.put("type", "delDB");
                                } catch (JSONException e1) {
                                    e1.printStackTrace();
                                }

                                UBC.onEvent("23", dbError.toString());
                            }
                        } else {
                            // If the delete fails, null is returned; DbTransaction.run then skips
                            // its work.
                            if (DEBUG) {
                                Log.d(TAG,
                                        "DbOpenHelper.getReadableDatabase() throw Exception, but failed to delete it.");
                            }
                        }
                    }
                }

                return readableDatabase;
            }
        }

        @Override
        public SQLiteDatabase getWritableDatabase() {
            synchronized (this) {
                SQLiteDatabase writableDatabase = null;
                try {
                    writableDatabase = super.getWritableDatabase();
                } catch (Exception e) {
                    e.printStackTrace();

                    if (DEBUG) {
                        throw new RuntimeException(e);
                    } else {
                        String path = mContext.getDatabasePath(dbName).getPath();
                        File file = new File(path);
                        if (file.delete()) {
                            // The second open is outside the try, so an exception from it
                            // propagates to the caller.
                            writableDatabase = super.getWritableDatabase();
                            PrefsStore.getInstance().putString("ubc_version_md5", "");
                            // This path reports the plain string "delDB" rather than the JSON
                            // object sent by getReadableDatabase.
                            UBC.onEvent("23", "delDB");
                        } else {
                            if (DEBUG) {
                                Log.d(TAG,
                                        "DbOpenHelper.getWritableDatabase() throw Exception, but failed to delete it.");
                            }
                        }
                    }
                }

                return writableDatabase;
            }
        }

        public long getDbSize() {
            // File.length returns 0 when the file does not exist.
            String path = mContext.getDatabasePath(dbName).getPath();
            File file = new File(path);

            return file.length();
        }

        public long getJournalSize() {
            // The rollback journal sits beside the database with a -journal suffix; when no
            // journal file exists the size is 0.
            String path = mContext.getDatabasePath(dbName).getPath() + "-journal";
            File file = new File(path);

            return file.length();
        }
    }

    /**
     * Used by DbTransaction's error report, together with getDbLogSize.
     */
    public final long getDbSize() {
        return dbHelper.getDbSize();
    }

    public final long getDbLogSize() {
        return dbHelper.getJournalSize();
    }
}
