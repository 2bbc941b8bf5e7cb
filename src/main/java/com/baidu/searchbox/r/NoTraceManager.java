/*
 * Decides whether a launch came from a whitelisted source and template, and can send the task to
 * the background for such launches. saveChannel stores the "source" field of the launching URI's
 * logargs JSON under the "channel" preference. isInWhitelist later reads that channel back, checks
 * it together with a template against a bundled asset whitelist or a cached copy written by
 * cacheWhitelist, and clears it on a match. moveToBackIfNoTrace and clearLogArgs instead work on a
 * "logargs" string extra of the activity's intent. Every method first passes its call to $ic when
 * that field is set, and a non-null result takes the place of the method's own work.
 */
package com.baidu.searchbox.r;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.browser.core.util.BdLog;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.appframework.ActivityTracker;
import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;
import com.baidu.ubc.UBC;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class NoTraceManager {
    public static final boolean DEBUG = AppContextHolder.DEBUG;
    /**
     * Channels of the whitelist entry being checked. It is cleared and refilled for each entry
     * under the class lock, so after a call it holds only the last entry examined.
     */
    public static HashSet<String> channelSet = null;
    /**
     * When non-null, each method hands its arguments to this hook first. A non-null
     * InterceptResult is returned, or for void methods ends the call, instead of running the body
     * below.
     */
    public static Interceptable $ic;
    /**
     * Templates of the whitelist entry being checked, rebuilt per entry like channelSet.
     */
    public static HashSet<String> tplSet;

    public static boolean isInWhitelist(Context context, String tpl) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeLL = interceptable.invokeLL(40421, null, context, tpl);
            if (invokeLL != null) {
                return invokeLL.booleanValue;
            }
        }
        boolean result = false;
        String channel = getChannel();
        // A channel of "0" is the default when none was saved or parseChannel found no logargs, so
        // the result stays false without reading any list.
        if (!TextUtils.equals(channel, "0")) {
            String preset = null;
            // The bundled asset is consulted only while preference "no_trace_v" is 0, its default;
            // any other number goes straight to the cached list. A non-numeric value makes
            // parseInt throw outside the try block.
            if (Integer.parseInt(Preferences.getInstance().getString("no_trace_v", "0")) == 0) {
                preset = loadPresetWhitelist(context);
                if (DEBUG) {
                    Log.d("NoTraceInokeManager", "xyz--->preset: " + preset);
                }
            }
            // Locks on the class because the shared channelSet and tplSet are cleared and refilled
            // below.
            synchronized(NoTraceManager.class) {
                try {
                    String wl = preset;
                    // An empty or unreadable asset falls back to the list cached by
                    // cacheWhitelist.
                    if (TextUtils.isEmpty(wl)) {
                        wl = readCachedWhitelist(context);
                        if (DEBUG) {
                            Log.d("NoTraceInokeManager", "xyz--->from web: " + wl);
                        }
                    }
                    if (!TextUtils.isEmpty(wl)) {
                        // The list is a JSON array of objects, each with a comma-separated
                        // "channel" string and a "tpl" array. A malformed entry throws and is
                        // caught below, leaving result false.
                        JSONArray jsonArray = new JSONArray(wl);
                        int index = 0;
                        while (true) {
                            if (index >= jsonArray.length()) {
                                break;
                            }
                            JSONObject object = jsonArray.getJSONObject(index);
                            String[] channels = object.getString("channel").split(",");
                            JSONArray tpls = object.getJSONArray("tpl");
                            if (channelSet == null) {
                                channelSet = new HashSet<>();
                            } else {
                                channelSet.clear();
                            }
                            if (tplSet == null) {
                                tplSet = new HashSet<>();
                            } else {
                                tplSet.clear();
                            }
                            int channelIndex = 0;
                            while (channelIndex < channels.length) {
                                channelSet.add(channels[channelIndex]);
                                channelIndex++;
                            }
                            int tplIndex = 0;
                            while (tplIndex < tpls.length()) {
                                tplSet.add(tpls.optString(tplIndex));
                                tplIndex++;
                            }
                            // Only the lookup values are lowercased. For example, channel "ABC"
                            // with tpl "X" matches an entry whose channel is "abc,def" and whose
                            // tpl array is ["x"], while entry strings are used as written.
                            if (channelSet.contains(channel.toLowerCase()) && tplSet.contains(tpl.toLowerCase())) {
                                result = true;
                                break;
                            }
                            index++;
                        }
                        // The stored channel is only consumed on a match.
                        if (result) {
                            release();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * Returns the text of the bundled asset, or null when it can't be opened or read.
     */
    private static String loadPresetWhitelist(Context context) {
        String filecontent = null;
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(40422, null, context);
            if (invokeL != null) {
                return (String) invokeL.objValue;
            }
        }
        try {
            InputStream is = context.getAssets().open("preset/notrace_whitelist.json");
            filecontent = Utility.getStringFromInput(is);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return filecontent;
    }

    /**
     * Drops the saved channel, so getChannel returns "0" again until saveChannel runs.
     */
    public static void release() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(40424, null) == null) {
            Preferences.getInstance().remove("channel");
        }
    }

    /**
     * Stores the parsed channel, which is "0" when the intent has no usable logargs.
     */
    public static void saveChannel(Intent intent) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(40419, null, intent) == null) {
            Preferences.getInstance().putString("channel", parseChannel(intent));
        }
    }

    public static String getChannel() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(40418, null);
            if (invokeV != null) {
                return (String) invokeV.objValue;
            }
        }
        return Preferences.getInstance().getString("channel", "0");
    }

    /**
     * Reads the "logargs" query parameter of the intent's data URI as JSON and returns its
     * "source" field. For example, ...?logargs={"source":"abc"} gives "abc". Returns "0" when
     * there is no intent, data or logargs parameter, or when the JSON can't be parsed. optString
     * gives an empty string if "source" is absent.
     */
    public static String parseChannel(Intent intent) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(40420, null, intent);
            if (invokeL != null) {
                return (String) invokeL.objValue;
            }
        }
        if (intent != null && intent.getData() != null) {
            Uri uri = Uri.parse(intent.getData().toString());
            Set<String> queryParameterNames = uri.getQueryParameterNames();
            if (queryParameterNames != null) {
                for (String queryName : queryParameterNames) {
                    if (TextUtils.equals(queryName, "logargs")) {
                        try {
                            return new JSONObject(uri.getQueryParameter(queryName)).optString("source");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        return "0";
    }

    public static void cacheWhitelist(Context context, String content) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(40417, null, context, content) == null) {
            // Writes content to the cache entry that readCachedWhitelist reads back.
            Utility.cache(context, "notrace_list.json", content, 0);
        }
    }

    public static String readCachedWhitelist(Context context) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(40423, null, context);
            if (invokeL != null) {
                return (String) invokeL.objValue;
            }
        }
        return Utility.readCacheData(context, "notrace_list.json");
    }

    /**
     * Reads the source from the intent's "logargs" extra. If it exactly equals the "channel" field
     * of any cached whitelist entry, the task is moved behind others and a UBC event "206" is
     * logged with that source as its value.
     */
    public static void moveToBackIfNoTrace(Activity activity) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(40425, null, activity) == null) {
            boolean noTrace = false;
            if (activity != null) {
                String channel = null;
                try {
                    Intent intent = activity.getIntent();
                    if (intent.hasExtra("logargs") && !TextUtils.isEmpty(intent.getStringExtra("logargs"))) {
                        channel = new JSONObject(intent.getStringExtra("logargs")).optString("source");
                        if (DEBUG) {
                            Log.d("NoTraceInokeManager", "source: " + channel);
                        }
                    }
                } catch (Throwable th) {
                    BdLog.printStackTrace(th);
                }
                // Without a source, or when the cached list is missing or malformed, noTrace stays
                // false.
                if (!TextUtils.isEmpty(channel)) {
                    try {
                        JSONArray jsonArray = new JSONArray(readCachedWhitelist(activity));
                        int index = 0;
                        while (true) {
                            if (index >= jsonArray.length()) {
                                break;
                            }
                            String tmp = jsonArray.getJSONObject(index).getString("channel");
                            // Here the whole channel string is compared, not its comma-separated
                            // parts, so "abc" does not match an entry "abc,def".
                            if (!TextUtils.isEmpty(tmp) && tmp.equals(channel)) {
                                noTrace = true;
                                break;
                            }
                            index++;
                        }
                    } catch (Throwable th) {
                        BdLog.printStackTrace(th);
                    }
                }
                if (noTrace) {
                    // Passing true moves the task back even if this activity is not its root.
                    activity.moveTaskToBack(true);
                    if (DEBUG) {
                        Log.d("NoTraceInokeManager", "move task to back done");
                    }
                    Map<String, String> map = new HashMap<>();
                    map.put("type", "click");
                    map.put("from", "tool");
                    map.put("value", channel);
                    UBC.onEvent("206", map);
                }
                // This runs for every non-null activity, so it is closed even when no match moved
                // the task.
                activity.finish();
            }
        }
    }

    /**
     * Blanks the "logargs" extra only while ActivityTracker reports the app is not in the
     * foreground, so a later moveToBackIfNoTrace on the same intent finds no source. A null
     * activity or intent throws and is only logged.
     */
    public static void clearLogArgs(Activity activity) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(40426, null, activity) == null) {
            try {
                Intent intent = activity.getIntent();
                if (intent.hasExtra("logargs") && !TextUtils.isEmpty(intent.getStringExtra("logargs")) && !ActivityTracker.isForeground()) {
                    intent.putExtra("logargs", "");
                    if (DEBUG) {
                        Log.d("NoTraceInokeManager", "home op now and clear info done");
                    }
                }
            } catch (Throwable th) {
                BdLog.printStackTrace(th);
            }
        }
    }
}
