package com.baidu.searchbox.growth;

import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.config.AppConfig;
import com.google.gson.Gson;

/**
 * Reads the growth strategy that GrowthCommandListener stored from the "strategy" config command
 * (its content under the key "strategy" in the default preferences).
 */
public class GrowthManager {
    private static final boolean DEBUG = AppConfig.isDebug();

    /**
     * The stored strategy, or null when none was stored or it does not parse.
     */
    public static GrowthStrategy getGrowthStrategy() {
        String content = PreferenceManager.getDefaultSharedPreferences(AppContextHolder.getAppContext())
                .getString("strategy", null);
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        try {
            return new Gson().fromJson(content, GrowthStrategy.class);
        } catch (Exception e) {
            if (DEBUG) {
                Log.e("GrowthManager", "parse strategy: " + e);
            }
            return null;
        }
    }
}
