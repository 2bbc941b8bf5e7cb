package com.baidu.searchbox.browser.webapps.util;

import android.content.Intent;
import android.util.Log;

import com.baidu.searchbox.browser.webapps.WebAppsConfig;

/**
 * Intent extra accessors that swallow exceptions thrown while reading extras.
 */
public class IntentExtras {
    public static final boolean DEBUG = WebAppsConfig.GLOBAL_DEBUG;

    /**
     * This method instead of {@link Intent#getIntExtra(String, int)}.
     *
     * @return the extra value, or defaultValue if it is missing or cannot be read
     */
    public static int getIntExtraOrDefault(Intent intent, String key, int defaultValue) {
        try {
            return intent.getIntExtra(key, defaultValue);
        } catch (Throwable tr) {
            if (DEBUG) {
                Log.e("IntentUtils", "getIntExtra failed on intent " + intent);
            }
        }
        return defaultValue;
    }

    /**
     * This method instead of {@link Intent#getLongExtra(String, long)}.
     *
     * @return the extra value, or defaultValue if it is missing or cannot be read
     */
    public static long getLongExtraOrDefault(Intent intent, String key, long defaultValue) {
        try {
            return intent.getLongExtra(key, defaultValue);
        } catch (Throwable tr) {
            if (DEBUG) {
                Log.e("IntentUtils", "getLongExtra failed on intent " + intent);
            }
        }
        return defaultValue;
    }

    /**
     * This method instead of {@link Intent#getStringExtra(String)}.
     *
     * @return the extra value, or null if it is missing or cannot be read
     */
    public static String getStringExtraOrDefault(Intent intent, String key) {
        String value = null;
        try {
            value = intent.getStringExtra(key);
        } catch (Throwable tr) {
            if (DEBUG) {
                Log.e("IntentUtils", "getStringExtra failed on intent " + intent);
            }
        }
        return value;
    }

}
