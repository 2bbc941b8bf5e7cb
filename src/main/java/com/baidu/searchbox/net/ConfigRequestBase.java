package com.baidu.searchbox.net;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A config request to the app server. Each listener, registered under a command tag, adds its
 * versions and data to the request's JSON params ("version", "data", ...), reads the items of
 * the answer's commands for its tag, and then executes those commands. The stored versions and
 * settings of the commands live in the app's default preferences.
 */
public abstract class ConfigRequestBase extends GrabberTask {
    private static final String TAG = "ConfigRequestBase";

    /** The listener of a command tag of a config request. */
    public interface ConfigParserCallback extends CommandParser.ConfigParserCallback {
    }

    /** When set, the next request is made even if nothing has changed since the last one. */
    public static boolean forceRefresh = false;
    /** When set, the update url asks the server for the run type as well. */
    public static boolean needRunType = false;

    private final LinkedHashMap<String, ConfigParserCallback> mListeners = new LinkedHashMap<>();

    public ConfigRequestBase(Context context) {
        super(context);
    }

    public void addListener(String tag, ConfigParserCallback callback) {
        mListeners.put(tag, callback);
    }

    /** The JSON params every request starts with, by name. */
    protected HashMap<String, JSONObject> buildDefaultParams() {
        HashMap<String, JSONObject> map = new HashMap<>();
        map.put("version", new JSONObject());
        map.put("data", new JSONObject());
        return map;
    }

    /** Hook to add the request's own fields to the "data" param. */
    protected void fillDataParams(Context context, HashMap<String, JSONObject> dataMaps) {
    }

    /** Hook to add the request's own fields to the "logsrc" param. */
    protected void fillLogsrcParams(Context context, HashMap<String, JSONObject> dataMaps) {
    }

    @Override
    protected UrlEncodedFormEntity buildRequestEntity() {
        List<NameValuePair> params = new ArrayList<>();
        HashMap<String, JSONObject> dataMaps = buildDefaultParams();
        fillDataParams(mContext, dataMaps);
        fillLogsrcParams(mContext, dataMaps);
        for (Map.Entry<String, ConfigParserCallback> entry : mListeners.entrySet()) {
            try {
                entry.getValue().addPostData(mContext, entry.getKey(), params, dataMaps);
            } catch (JSONException e) {
                if (DEBUG) {
                    Log.w(TAG, "post data of " + entry.getKey(), e);
                }
            }
        }
        for (Map.Entry<String, JSONObject> entry : dataMaps.entrySet()) {
            params.add(new BasicNameValuePair(entry.getKey(), entry.getValue().toString()));
        }
        try {
            return new UrlEncodedFormEntity(params, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    @Override
    protected CommandParser createCommandParser() {
        return new CommandParser(mContext, mListeners);
    }

    @Override
    protected void handleCommands(ArrayList<CommandParser.NetResponse> responses) {
        if (responses == null) {
            return;
        }
        for (CommandParser.NetResponse response : responses) {
            ConfigParserCallback callback = response.getAction() == null ? null : mListeners.get(response.getAction());
            if (callback != null) {
                callback.executeCommand(mContext, response);
            }
        }
    }

    // ---- the stored settings and versions of the commands ----

    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static long getLong(Context context, String key, long defValue) {
        return prefs(context).getLong(key, defValue);
    }

    public static void setIntPreference(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static void removePreference(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }

}
