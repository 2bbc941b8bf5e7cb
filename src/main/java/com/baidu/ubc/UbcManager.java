/*
 * Process-wide singleton that holds statistics records in memory; the flow map and both lists are
 * touched only under the instance lock. Open flows live in mOpenFlows, keyed by a handle counter,
 * and endFlow moves a finished flow into mRecords beside plain events. upload and uploadFailedData
 * take a list's contents under the lock and post them to one worker thread, where send returns a
 * failed batch to mFailed. Each list drops its oldest entry past MAX_RECORDS.
 */
package com.baidu.ubc;

import android.content.Context;
import android.util.Log;

import com.baidu.searchbox.config.AppConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Keeps the recorded events and flows of this process. A flow is open from beginFlow until it
 * is ended or cancelled; only ended flows and plain events are sent by upload. What an upload
 * cannot deliver is kept as failed data until uploadFailedData delivers it.
 */
public class UbcManager {
    private static final String TAG = "UbcManager";
    private static final boolean DEBUG = com.baidu.ubc.AppConfig.DEBUG;
    private static final int TIMEOUT_MS = 10000;
    /** At most this many records are kept waiting; the oldest go first. */
    static final int MAX_RECORDS = 1000;

    private static volatile UbcManager sInstance;

    /**
     * One worker thread, so uploads run one after another in the order they were queued.
     */
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();
    private Context mContext;
    private int mNextHandle;
    /**
     * Flows between beginFlow and endFlow or cancelFlow, keyed by handle; these are never
     * uploaded.
     */
    private final Map<Integer, JSONObject> mOpenFlows = new HashMap<>();
    private final List<JSONObject> mRecords = new ArrayList<>();
    private final List<JSONObject> mFailed = new ArrayList<>();

    public static UbcManager getInstance() {
        if (sInstance == null) {
            synchronized (UbcManager.class) {
                if (sInstance == null) {
                    sInstance = new UbcManager();
                }
            }
        }
        return sInstance;
    }

    void init(Context context) {
        mContext = context;
    }

    /**
     * Each event records its id, the current time in milliseconds as a string, the value (null
     * becomes "") and option.
     */
    synchronized void onEvent(String id, String value, int option) {
        JSONObject event = new JSONObject();
        try {
            event.put("id", id);
            event.put("timestamp", Long.toString(System.currentTimeMillis()));
            event.put("content", value == null ? "" : value);
            event.put("option", option);
        } catch (JSONException e) {
            return;
        }
        add(mRecords, event);
    }

    synchronized Flow beginFlow(String id, String value, int option) {
        // The handle is taken before the record is built, so a failed build still uses up a
        // number.
        int handle = mNextHandle++;
        JSONObject flow = new JSONObject();
        try {
            flow.put("id", id);
            flow.put("starttime", Long.toString(System.currentTimeMillis()));
            flow.put("content", value == null ? "" : value);
            flow.put("option", option);
            flow.put("eventlist", new JSONArray());
        } catch (JSONException e) {
            // No record is stored; the Flow gets handle -1 in place of the handle just used.
            return new Flow(id, -1, option);
        }
        mOpenFlows.put(handle, flow);
        return new Flow(id, handle, option);
    }

    /**
     * An inner event joins the open flow's eventlist with its id and a string timestamp, and
     * content is left out when value is null. flowId and option are not stored, and an unknown or
     * closed handle drops the event.
     */
    public synchronized void addEvent(String flowId, String eventId, int handle, String value, int option) {
        JSONObject flow = mOpenFlows.get(handle);
        if (flow == null) {
            return;
        }
        JSONObject event = new JSONObject();
        try {
            event.put("id", eventId);
            event.put("timestamp", Long.toString(System.currentTimeMillis()));
            if (value != null) {
                event.put("content", value);
            }
            flow.getJSONArray("eventlist").put(event);
        } catch (JSONException e) {
            if (DEBUG) {
                Log.d(TAG, "addEvent: " + e);
            }
        }
    }

    public synchronized void setValue(String flowId, int handle, String value) {
        JSONObject flow = mOpenFlows.get(handle);
        if (flow != null) {
            try {
                flow.put("content", value == null ? "" : value);
            } catch (JSONException e) {
                // the old value stays
            }
        }
    }

    public synchronized void endFlow(String flowId, int handle, JSONArray slots) {
        // Removing first means a second endFlow, or one after cancelFlow, finds nothing and adds
        // no duplicate record.
        JSONObject flow = mOpenFlows.remove(handle);
        if (flow == null) {
            return;
        }
        try {
            flow.put("endtime", Long.toString(System.currentTimeMillis()));
            // Slots go under "part" only when there is at least one; an empty or null array leaves
            // the key out.
            if (slots != null && slots.length() > 0) {
                flow.put("part", slots);
            }
        } catch (JSONException e) {
            // On failure the flow is already out of mOpenFlows, so it is lost rather than left
            // open.
            return;
        }
        add(mRecords, flow);
    }

    public synchronized void cancelFlow(String flowId, int handle) {
        mOpenFlows.remove(handle);
    }

    /** The ended flows and events waiting to be sent, oldest first. */
    public synchronized List<JSONObject> getRecords() {
        return new ArrayList<>(mRecords);
    }

    /** What earlier uploads could not deliver, oldest first. */
    public synchronized List<JSONObject> getFailedRecords() {
        return new ArrayList<>(mFailed);
    }

    void upload() {
        final List<JSONObject> batch;
        synchronized (this) {
            if (mRecords.isEmpty()) {
                return;
            }
            // The copy and clear happen under the lock, so events recorded during sending wait for
            // the next upload.
            batch = new ArrayList<>(mRecords);
            mRecords.clear();
        }
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                send(batch);
            }
        });
    }

    void uploadFailedData() {
        final List<JSONObject> batch;
        synchronized (this) {
            if (mFailed.isEmpty()) {
                return;
            }
            // The failed list is emptied before sending; if this send fails too, send adds the
            // batch back to mFailed.
            batch = new ArrayList<>(mFailed);
            mFailed.clear();
        }
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                send(batch);
            }
        });
    }

    /** Posts the batch to the statistics url; on any failure the batch joins the failed data. */
    void send(List<JSONObject> batch) {
        JSONArray data = new JSONArray();
        for (JSONObject record : batch) {
            data.put(record);
        }
        boolean sent = false;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(AppConfig.getStatisticUrl()).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json");
            OutputStream out = connection.getOutputStream();
            // The body is one JSON object {"data":[...]} holding the batch's records in order,
            // UTF-8 encoded.
            out.write(new JSONObject().put("data", data).toString().getBytes(StandardCharsets.UTF_8));
            out.close();
            // Only HTTP 200 counts as delivered; any other code, such as 204 or 500, sends the
            // batch to failed data.
            sent = connection.getResponseCode() == HttpURLConnection.HTTP_OK;
        } catch (IOException | JSONException | RuntimeException e) {
            if (DEBUG) {
                Log.d(TAG, "upload failed: " + e);
            }
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        if (!sent) {
            // Records go in one at a time through add, so with 1000 already waiting, a failed
            // 10-record batch pushes out the 10 oldest.
            synchronized (this) {
                for (JSONObject record : batch) {
                    add(mFailed, record);
                }
            }
        }
    }

    private static void add(List<JSONObject> list, JSONObject record) {
        // Caps the list at MAX_RECORDS: at 1000 entries, index 0 (the oldest) is removed before
        // the new one is appended.
        if (list.size() >= MAX_RECORDS) {
            list.remove(0);
        }
        list.add(record);
    }
}
