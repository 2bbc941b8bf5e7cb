/*
 * Wraps the private SharedPreferences file "webapps_prefs" in a lazily built singleton tied to the
 * application context. Getters return the given default when a key is absent, and putters commit
 * each value with apply.
 */
package com.baidu.searchbox.browser.webapps.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.searchbox.AppContextHolder;

/**
 * The web apps' preferences: the visit policy from the server and whether the user ever added a
 * page to the home screen.
 */
public final class WebAppsPrefs {
    private static final String PREFS_NAME = "webapps_prefs";
    private static WebAppsPrefs sInstance;

    private final SharedPreferences mPrefs;

    private WebAppsPrefs(Context context) {
        mPrefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized WebAppsPrefs getInstance() {
        if (sInstance == null) {
            sInstance = new WebAppsPrefs(AppContextHolder.getAppContext());
        }
        return sInstance;
    }

    public boolean getBoolean(String key, boolean defValue) {
        return mPrefs.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        // apply updates the in-memory values at once, so the next get sees them; the disk write
        // happens later and reports no result.
        mPrefs.edit().putBoolean(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return mPrefs.getString(key, defValue);
    }

    public void putString(String key, String value) {
        mPrefs.edit().putString(key, value).apply();
    }
}
