package com.baidu.searchbox.developer.ui;

import android.preference.PreferenceManager;

/**
 * Developer switches of the search box, kept in the default preferences like the debug panel's
 * own switches; all are off until a developer turns them on.
 */
public final class DeveloperSettings {

    private DeveloperSettings() {
    }

    /** Whether a search launch records a method trace (debug builds only read it). */
    public static boolean isMethodTracingEnabled() {
        return PreferenceManager.getDefaultSharedPreferences(com.baidu.searchbox.AppContextHolder.getAppContext())
                .getBoolean("KEY_METHOD_TRACING", false);
    }
}
