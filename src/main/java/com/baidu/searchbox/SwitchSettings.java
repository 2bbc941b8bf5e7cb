/*
 * A lazily created singleton around the application context's default SharedPreferences that
 * exposes one boolean switch, read and written on each call.
 */
package com.baidu.searchbox;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user's feature switches, kept in the app's default preferences.
 */
public final class SwitchSettings {
    private static final String KEY_DING_WIDGET_OPENED = "ding_widget_opened";
    private static volatile SwitchSettings sInstance;
    private final SharedPreferences mPrefs;

    private SwitchSettings(Context context) {
        mPrefs = android.preference.PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    public static SwitchSettings getInstance(Context context) {
        if (sInstance == null) {
            synchronized (SwitchSettings.class) {
                // Double-checked locking: the volatile field makes the fully built instance
                // visible to other threads.
                if (sInstance == null) {
                    sInstance = new SwitchSettings(context);
                }
            }
        }
        return sInstance;
    }

    /** Whether the user opened the concern refresh of the widget (OpenDingWidgetRefreshActivity). */
    public boolean isDingWidgetOpened() {
        // An unset key counts as not opened.
        return mPrefs.getBoolean(KEY_DING_WIDGET_OPENED, false);
    }

    public void setDingWidgetOpened(boolean opened) {
        // apply() writes to disk asynchronously, but the in-memory value changes at once, so a
        // following isDingWidgetOpened sees it.
        mPrefs.edit().putBoolean(KEY_DING_WIDGET_OPENED, opened).apply();
    }
}
