package com.baidu.searchbox.clickrank;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.AppContextHolder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

/**
 * Records the user events of the app into the statistic file (StatisticConfig.FILE_NAME), one
 * JSON line an event, in the section that its kind belongs to, while the server's switch for that
 * section is on. StatisticPoster reads the sections back and uploads them.
 * <ul>
 * <li>"02": plain events, counted by id: {"id": count}</li>
 * <li>"03": events with one value: [{"id", "v", "t"}]</li>
 * <li>"04": events with a list of values: [{"id", "v": [...], "t"}]</li>
 * <li>"05": pages opened, with their source: [{"id", "v", "src", "t"}]</li>
 * </ul>
 */
public final class StatisticsHelper {
    private static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;
    private static final String TAG = "StatisticsHelper";
    static volatile StatisticsHelper sInstance;

    private final Context mContext;

    private StatisticsHelper(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static StatisticsHelper getInstance(Context context) {
        if (sInstance == null) {
            synchronized (StatisticsHelper.class) {
                if (sInstance == null) {
                    sInstance = new StatisticsHelper(context);
                }
            }
        }
        return sInstance;
    }

    // ---- plain events (section 02) ----

    public static void onEvent(Context context, String id) {
        getInstance(context).addEvent(getInstance(context).createEvent(id));
    }

    /** A plain event of the given id, to be recorded with addEvent. */
    public JSONObject createEvent(String id) {
        JSONObject event = new JSONObject();
        try {
            event.put("s", "02");
            event.put("id", id);
        } catch (JSONException e) {
            // only non-finite numbers are refused
        }
        return event;
    }

    public void addEvent(JSONObject event) {
        record(event);
    }

    // ---- events with a value (section 03) ----

    public static void onEvent(Context context, String id, String value) {
        getInstance(context).record(valueEvent("03", id, value));
    }

    // ---- events with a list of values (section 04) ----

    public static void onEvent(Context context, String id, List<String> values) {
        JSONObject event = new JSONObject();
        try {
            event.put("s", "04");
            event.put("id", id);
            event.put("v", new JSONArray(values));
            event.put("t", System.currentTimeMillis());
        } catch (JSONException e) {
            // only non-finite numbers are refused
        }
        getInstance(context).record(event);
    }

    /** Records the event; it goes with the next upload that StatisticPoster makes. */

    /** Appends the values that every list event of the browser carries: the time of the event. */
    public static void addCommonParams(List<String> values) {
        values.add(String.valueOf(System.currentTimeMillis()));
    }

    // ---- pages opened (section 05) ----

    /** Opens the url in the app that views it and records it with its source. */
    public static void openUrl(Context context, String url, String source) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        JSONObject event = valueEvent("05", "openurl", url);
        try {
            event.put("src", source);
        } catch (JSONException e) {
            // only non-finite numbers are refused
        }
        getInstance(context).record(event);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.putExtra("source", source);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (android.content.ActivityNotFoundException e) {
            if (DEBUG) {
                Log.w(TAG, "no activity for " + url);
            }
        }
    }

    // ---- value formats ----

    /** A value as the statistics carry it: UTF-8 url-encoded, "" for null. */
    public static String encodeParam(String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    /** A query as the statistics carry it: trimmed, "" for null. */
    public static String formatQuery(String query) {
        return query == null ? "" : query.trim();
    }

    /** A source as the statistics carry it: "" for none. */
    public static String getSourceValue(String source) {
        return source == null ? "" : source;
    }

    // ---- the statistic file ----

    private static JSONObject valueEvent(String section, String id, String value) {
        JSONObject event = new JSONObject();
        try {
            event.put("s", section);
            event.put("id", id);
            event.put("v", value == null ? "" : value);
            event.put("t", System.currentTimeMillis());
        } catch (JSONException e) {
            // only non-finite numbers are refused
        }
        return event;
    }

    private File getFile() {
        return new File(mContext.getFilesDir(), StatisticConfig.FILE_NAME);
    }

    private boolean isSectionEnabled(String section) {
        StatisticConfig config = StatisticConfig.getInstance(mContext);
        switch (section) {
            case "02":
                return config.isSection02Enabled(mContext);
            case "03":
                return config.isSection03Enabled(mContext);
            case "04":
                return config.isSection04Enabled(mContext);
            case "05":
                return config.isSection05Enabled(mContext);
            default:
                return false;
        }
    }

    /** Appends the event to the file while its section is switched on. */
    synchronized void record(JSONObject event) {
        String section = event.optString("s");
        if (TextUtils.isEmpty(event.optString("id")) || !isSectionEnabled(section)) {
            return;
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(getFile(), true);
            out.write((event.toString() + "\n").getBytes("UTF-8"));
            StatisticConfig.getInstance(mContext).countEvent();
        } catch (IOException e) {
            if (DEBUG) {
                Log.w(TAG, e);
            }
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    // nothing more to write
                }
            }
        }
    }

    private synchronized JSONArray readSection(String section) {
        JSONArray records = new JSONArray();
        File file = getFile();
        if (!file.exists()) {
            return records;
        }
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(file));
            String line;
            while ((line = reader.readLine()) != null) {
                try {
                    JSONObject event = new JSONObject(line);
                    if (section.equals(event.optString("s"))) {
                        event.remove("s");
                        records.put(event);
                    }
                } catch (JSONException e) {
                    // a line cut short by a crash is skipped
                }
            }
        } catch (IOException e) {
            if (DEBUG) {
                Log.w(TAG, e);
            }
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    // read already done
                }
            }
        }
        return records;
    }

    private String arrayJson(String section) {
        JSONArray records = readSection(section);
        return records.length() == 0 ? null : records.toString();
    }

    /** The plain events counted by id, or null when there is none. */
    public String getSection02Json() {
        JSONArray records = readSection("02");
        if (records.length() == 0) {
            return null;
        }
        JSONObject counts = new JSONObject();
        try {
            for (int i = 0; i < records.length(); i++) {
                String id = records.getJSONObject(i).getString("id");
                counts.put(id, counts.optInt(id) + 1);
            }
        } catch (JSONException e) {
            return null;
        }
        return counts.toString();
    }

    public String getSection03Json() {
        return arrayJson("03");
    }

    public String getSection04Json() {
        return arrayJson("04");
    }

    public String getSection05Json() {
        return arrayJson("05");
    }

    public synchronized void clearStatisticFile() {
        mContext.deleteFile(StatisticConfig.FILE_NAME);
    }

    /** The switches were turned off: what was recorded under them is dropped. */
    public void resetSwitches() {
        clearStatisticFile();
    }

    /** The master switch is off: no section is collected any more. */
    public void onMasterSwitchClosed() {
        StatisticConfig config = StatisticConfig.getInstance(mContext);
        config.clearSwitches();
        resetSwitches();
        config.resetSwitchState();
    }
}
