package com.baidu.abtest;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The switches and experiments that the server hands this client, kept in a preferences file so
 * they survive restarts. A switch that the server never sent reads as its default.
 */
public class AbTestManager {
    private static final String PREFS_NAME = "abtesting";
    private static final String KEY_SWITCHES = "switches";
    private static final String KEY_EXPERIMENTS = "experiments";
    private static final String KEY_EVENTS = "events";

    private static volatile AbTestManager sInstance;

    private final SharedPreferences mPrefs;
    private JSONObject mSwitches;
    private final Set<String> mRegisteredSwitches = new LinkedHashSet<>();

    private AbTestManager(Context context) {
        mPrefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        mSwitches = parse(mPrefs.getString(KEY_SWITCHES, null));
    }

    public static AbTestManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (AbTestManager.class) {
                if (sInstance == null) {
                    sInstance = new AbTestManager(context.getApplicationContext() != null
                            ? context.getApplicationContext() : context);
                }
            }
        }
        return sInstance;
    }

    private static JSONObject parse(String json) {
        if (json != null) {
            try {
                return new JSONObject(json);
            } catch (JSONException e) {
                // a damaged value counts as no switches
            }
        }
        return new JSONObject();
    }

    public synchronized boolean getSwitch(String key, boolean defValue) {
        return mSwitches.optBoolean(key, defValue);
    }

    public synchronized int getSwitch(String key, int defValue) {
        return mSwitches.optInt(key, defValue);
    }

    public synchronized String getSwitch(String key, String defValue) {
        return mSwitches.has(key) ? mSwitches.optString(key, defValue) : defValue;
    }

    /** A copy of all switches as the server sent them. */
    public synchronized JSONObject getRawSwitch() {
        return parse(mSwitches.toString());
    }

    /** Names the switches this client reads, so the next update asks for them. */
    public synchronized void registerSwitches(Collection<String> names) {
        if (names != null) {
            mRegisteredSwitches.addAll(names);
        }
    }

    /**
     * Replaces the stored switches and experiments with a server answer of the form
     * {"switch": {...}, "exps": [{"id": 1, "version": 2}, ...]}.
     */
    public synchronized void update(JSONObject data) {
        if (data == null) {
            return;
        }
        JSONObject switches = data.optJSONObject("switch");
        JSONArray exps = data.optJSONArray("exps");
        SharedPreferences.Editor editor = mPrefs.edit();
        if (switches != null) {
            mSwitches = switches;
            editor.putString(KEY_SWITCHES, switches.toString());
        }
        if (exps != null) {
            editor.putString(KEY_EXPERIMENTS, exps.toString());
        }
        editor.apply();
    }

    /** The experiments this client takes part in, in the order the server sent them. */
    public synchronized List<ExperimentInfo> getExperimentList() {
        List<ExperimentInfo> list = new ArrayList<>();
        String json = mPrefs.getString(KEY_EXPERIMENTS, null);
        if (json == null) {
            return list;
        }
        try {
            JSONArray exps = new JSONArray(json);
            for (int i = 0; i < exps.length(); i++) {
                JSONObject exp = exps.optJSONObject(i);
                if (exp != null && exp.has("id")) {
                    list.add(new ExperimentInfo(exp.optLong("id"), exp.optInt("version")));
                }
            }
        } catch (JSONException e) {
            // a damaged value counts as no experiments
        }
        return list;
    }

    /** The running experiments as "id_version" joined by ",", or "" when there is none. */
    public String getRunningExperiments() {
        StringBuilder builder = new StringBuilder();
        for (ExperimentInfo info : getExperimentList()) {
            if (builder.length() > 0) {
                builder.append(',');
            }
            builder.append(info.getId()).append('_').append(info.getVersion());
        }
        return builder.toString();
    }

    /** Counts an event that the experiments measure. */
    public synchronized void addEvent(String event) {
        JSONObject events = parse(mPrefs.getString(KEY_EVENTS, null));
        try {
            events.put(event, events.optInt(event) + 1);
        } catch (JSONException e) {
            return;
        }
        mPrefs.edit().putString(KEY_EVENTS, events.toString()).apply();
    }
}
