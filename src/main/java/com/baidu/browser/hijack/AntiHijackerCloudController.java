/*
 * Maintains two lists of case-insensitive regex patterns: whitelistPatterns from the s1wl array
 * and blacklistPatterns from the s2bl array. Both are loaded from a cached JSON file or, when that
 * is empty, from a preset asset. The class initializer clears the cache when the stored patterns
 * version is below 1, then loads the patterns. saveWhiteBlackListData caches new JSON, raises the
 * stored version and posts PatternsUpdateTask to the UI thread, which calls reloadPatterns to
 * rebuild both lists from the cache.
 */
package com.baidu.browser.hijack;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.util.PreferenceUtils2;
import com.baidu.searchbox.util.Utility;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AntiHijackerCloudController {
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;
    /**
     * Null until a load succeeds, or when the JSON lacks the matching array; each successful parse
     * replaces the list as a whole.
     */
    public static ArrayList<Pattern> whitelistPatterns;
    public static ArrayList<Pattern> blacklistPatterns;

    static {
        // Drop cached patterns stored before the preset version
        if (1 > PreferenceUtils2.getInt("antihijack_patterns_version", 0)) {
            onUpgrade();
        }
        initPatterns();
    }

    public static void reloadPatterns() {
        initPatterns();
    }

    private static void onUpgrade() {
        if (DEBUG) {
            Log.d("AntiHijackerCloudController", "onUpgrade");
        }
        // Removing the cached file makes the next initPatterns fall back to the preset asset.
        Utility.deleteCache(AppContextHolder.getAppContext(), "antihijack_patterns.json");
    }

    private static String readPresetPatterns() {
        String ret = null;
        BufferedReader reader = null;
        InputStream in = null;
        try {
            in = AppContextHolder.getAppContext().getAssets()
                    .open("preset/antihijack/antihijack_patterns.json");
            reader = new BufferedReader(new InputStreamReader(in));
            // Only the first line of the asset is read, so the preset JSON has to sit on a single
            // line to parse.
            ret = reader.readLine();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return ret;
    }

    private static void initPatterns () {
        if (DEBUG) {
            Log.i("AntiHijackerCloudController", "invoke initPatterns");
        }
        String cacheStr = Utility.readCacheData(
                AppContextHolder.getAppContext(), "antihijack_patterns.json");
        // An empty cache is filled from the preset and saved as version 1. That save also queues a
        // reload on the UI thread, so the lists are built now and rebuilt once more from the
        // cache.
        if (TextUtils.isEmpty(cacheStr)) {
            String presetStr = readPresetPatterns();
            cacheStr = presetStr;
            saveWhiteBlackListData(String.valueOf(1), presetStr);
        }
        try {
            JSONObject jsonObject = new JSONObject(cacheStr);
            JSONArray whiteListJSONArray = null;
            JSONArray blackListJSONArray = null;
            if (jsonObject != null) {
                whiteListJSONArray = jsonObject
                        .optJSONArray("s1wl");
                blackListJSONArray = jsonObject
                        .optJSONArray("s2bl");
                whitelistPatterns = compilePatterns(whiteListJSONArray);
                blacklistPatterns = compilePatterns(blackListJSONArray);
            }
        } catch (JSONException e) {
            if (DEBUG) {
                Log.e("AntiHijackerCloudController", "" + e.getMessage());
            }
        }
    }

    private static ArrayList<Pattern> compilePatterns(JSONArray jsonArray) {
        // A missing array yields null rather than an empty list.
        final ArrayList<Pattern> ret = jsonArray != null ? new ArrayList<Pattern>() : null;
        if (jsonArray != null) {
            final int length = jsonArray.length();
            for (int i = 0; i < length; i++) {
                String pattern = jsonArray.optString(i);
                // Empty entries and entries that fail to compile are dropped, so ["a.*", "", "("]
                // produces a one-element list.
                if (TextUtils.isEmpty(pattern)) {
                    continue;
                }
                if (DEBUG) {
                    Log.d("AntiHijackerCloudController", "pattern = " + pattern);
                }
                try {
                    Pattern compiledPattern = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE);
                    ret.add(compiledPattern);
                } catch (PatternSyntaxException e) {
                    if (DEBUG) {
                        Log.e("AntiHijackerCloudController", "" + e.toString());
                    }
                }
            }
        }
        return ret;
    }

    /**
     * Returns "0" when no version has been stored yet.
     */
    public static String getVersion() {
        return String.valueOf(PreferenceUtils2.getInt(
                "antihijack_patterns_version", 0));
    }

    public static void saveWhiteBlackListData(String version, String value) {
        if (DEBUG) {
            Log.i("AntiHijackerCloudController", "saveWhiteBlackListData : version:" + version);
            Log.i("AntiHijackerCloudController", "JSONString : " + value);
        }
        // The version is checked before the JSON, so a non-numeric version such as "v2" returns
        // without touching the cache.
        int versionInt;
        try {
            versionInt = Integer.parseInt(version);
        } catch (NumberFormatException e) {
            if (DEBUG) {
                Log.e("AntiHijackerCloudController", "" + e.toString());
            }
            return;
        }
        if (!TextUtils.isEmpty(value)) {
            try {
                JSONObject jsonObject = new JSONObject(value);
                JSONArray whiteListJSONArray = null;
                JSONArray blackListJSONArray = null;
                if (jsonObject != null) {
                    whiteListJSONArray = jsonObject
                            .optJSONArray("s1wl");
                    blackListJSONArray = jsonObject
                            .optJSONArray("s2bl");
                    // Both arrays must be present; JSON missing either one is not cached and the
                    // version is left unchanged.
                    if (whiteListJSONArray != null && blackListJSONArray != null) {
                        boolean result = Utility.cache(
                                        AppContextHolder.getAppContext(),
                                        "antihijack_patterns.json",
                                        value,
                                        0
                                        );
                        // The stored version advances only after the file write succeeds, which
                        // keeps the version and the cached content in step. The reload runs later
                        // on the UI thread, not inside this call.
                        if (result) {
                            PreferenceUtils2.setInt("antihijack_patterns_version", versionInt);
                            Utility.runOnUiThread(new PatternsUpdateTask());
                        }
                    }
                }
            } catch (JSONException e) {
                if (DEBUG) {
                    e.printStackTrace();
                }
            }
        }
    }
}
