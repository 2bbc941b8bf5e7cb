package com.baidu.searchbox.widget;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.baidu.searchbox.common.runtime.AppRuntime;

/**
 * The widgets' update state of the running app: when the main screen goes away, the update locks
 * (WidgetHelper.setUpdateLock) that a refresh left set are given up, so the next update runs.
 */
public final class WidgetUpdateManager {
    private WidgetUpdateManager() {
    }

    public static void release() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(AppRuntime.getAppContext());
        SharedPreferences.Editor editor = prefs.edit();
        for (String key : prefs.getAll().keySet()) {
            if (key.startsWith("UPDATE_LOCK_")) {
                editor.putBoolean(key, false);
            }
        }
        editor.apply();
    }
}
