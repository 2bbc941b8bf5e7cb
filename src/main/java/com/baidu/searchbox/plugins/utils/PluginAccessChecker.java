package com.baidu.searchbox.plugins.utils;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.searchbox.AppContextHolder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Checks scheme calls into plugins against the third-party part ("third") of the plugin invoke
 * whitelist: {"third": {"<package>": {"methods": ["m", ...], "classes": {"<class>": ["m", ...]}}}}.
 * The parsed list is kept until reset() (called when a new whitelist is saved).
 */
public class PluginAccessChecker {
    private static JSONObject sThirdList;

    private PluginAccessChecker() {
    }

    /** Drops the parsed list, so the next check reads the whitelist again. */
    public static synchronized void reset() {
        sThirdList = null;
    }

    /** The third-party part of the whitelist as JSON text, or null when there is none. */
    public static String getThirdWhiteList(Context context) {
        JSONObject third = thirdList(context);
        return third == null ? null : third.toString();
    }

    /**
     * Whether a page that is outside the domain whitelist may still call this plugin: so when the
     * third-party whitelist lists the plugin.
     */
    public static boolean isAccessAllowed(Context context, String packageName, String url) {
        JSONObject third = thirdList(context);
        return third != null && !TextUtils.isEmpty(url) && !TextUtils.isEmpty(packageName)
                && third.optJSONObject(packageName) != null;
    }

    public static boolean checkPackage(String packageName) {
        return packageEntry(packageName) != null;
    }

    public static boolean checkPackageAndMethod(String packageName, String method) {
        JSONObject entry = packageEntry(packageName);
        return entry != null && contains(entry.optJSONArray("methods"), method);
    }

    public static boolean checkPackageAndClass(String packageName, String className) {
        JSONObject entry = packageEntry(packageName);
        JSONObject classes = entry == null ? null : entry.optJSONObject("classes");
        return classes != null && !TextUtils.isEmpty(className) && classes.has(className);
    }

    public static boolean checkPackageClassAndMethod(String packageName, String className, String method) {
        JSONObject entry = packageEntry(packageName);
        JSONObject classes = entry == null ? null : entry.optJSONObject("classes");
        return classes != null && !TextUtils.isEmpty(className)
                && contains(classes.optJSONArray(className), method);
    }

    private static synchronized JSONObject thirdList(Context context) {
        if (sThirdList == null) {
            String whiteList = PluginInvokeWhiteList.getInstance().getWhiteList(context);
            if (!TextUtils.isEmpty(whiteList)) {
                try {
                    sThirdList = new JSONObject(whiteList).optJSONObject("third");
                } catch (JSONException e) {
                    sThirdList = null;
                }
            }
        }
        return sThirdList;
    }

    private static JSONObject packageEntry(String packageName) {
        JSONObject third = thirdList(AppContextHolder.getAppContext());
        return third == null || TextUtils.isEmpty(packageName) ? null : third.optJSONObject(packageName);
    }

    private static boolean contains(JSONArray array, String value) {
        if (array == null || TextUtils.isEmpty(value)) {
            return false;
        }
        for (int i = 0; i < array.length(); i++) {
            if (value.equals(array.optString(i))) {
                return true;
            }
        }
        return false;
    }
}
