/*
 * Static accessors for ad block settings kept in the app's default shared preferences: when the
 * toast was last shown, whether toasts may show, the count of blocked ads, and the search result
 * switch along with whether the server offers it. Writes use apply, so they reach disk in the
 * background while later reads already see the new value.
 */
package com.baidu.browser.abblock;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.util.PreferenceUtils2;

import org.json.JSONException;
import org.json.JSONObject;

public class AdBlockPrefs {

    public static void recordToastShown() {
        getPreferences().edit().putLong("show_toast_time",
                System.currentTimeMillis()).apply();
    }

    public static boolean isToastDue() {
        long lastShownTime = getPreferences().getLong("show_toast_time", 0L);
        // Due once more than three days (259,200,000 ms) have passed since the last
        // recordToastShown; with no record the default 0 makes it due at once.
        return System.currentTimeMillis() - lastShownTime > 3 * 24 * 60 * 60 * 1000L;
    }

    public static boolean canShowToast() {
        // Both must be on: the switch read through PreferenceUtils2, off by default, and the
        // user's manual setting, on by default.
        return isToastSwitchOn() && isManualToastEnabled();
    }

    public static boolean isToastSwitchOn() {
        return PreferenceUtils2.getBoolean("key_ad_block_toast_switch", false);
    }

    public static void setManualToast(boolean isChecked) {
        getPreferences().edit().putBoolean("show_toast_manual", isChecked).apply();
    }

    private static boolean isManualToastEnabled() {
        return getPreferences().getBoolean("show_toast_manual", true);
    }

    public static long getBlockCount() {
        return getPreferences().getLong("ad_block_num", 0L);
    }

    public static void setBlockCount(long count) {
        getPreferences().edit().putLong("ad_block_num", count).apply();
    }

    /** The user's switch for blocking ads on search result pages; on until turned off. */
    public static boolean isResultEnabled() {
        return getPreferences().getBoolean("ad_block_result", true);
    }

    public static void setResultEnabled(boolean enabled) {
        getPreferences().edit().putBoolean("ad_block_result", enabled).apply();
    }

    /**
     * Whether the server offers the result page switch: "result" is 1 in the ad block settings it
     * sent (AdBlockManager.saveBlockConfig); settings that do not parse offer nothing.
     */
    public static boolean isResultSwitchAvailable() {
        try {
            // A missing config falls back to the empty object, so optInt returns 0 and the switch
            // is not offered.
            return new JSONObject(getPreferences().getString("ad_block_config", "{}")).optInt("result", 0) == 1;
        } catch (JSONException e) {
            return false;
        }
    }

    /**
     * Every accessor goes through here, using the application context from AppContextHolder, so
     * callers need no Context.
     */
    private static SharedPreferences getPreferences() {
        Context context = AppContextHolder.getAppContext();
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}
