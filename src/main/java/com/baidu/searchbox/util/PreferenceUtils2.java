/*
 * Looks up SharedPreferences through the application context from AppRuntime and gives typed reads
 * and writes on the default file. Each call fetches the preferences again through prefs(), so no
 * instance is held here; the platform caches it per file. Writes use apply(): the in-memory value
 * changes at once and disk storage follows in the background, so a read right after a write sees
 * the new value.
 */
package com.baidu.searchbox.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.baidu.searchbox.common.runtime.AppRuntime;

/**
 * The app's default SharedPreferences, read and written by key; other named files on request.
 */
public final class PreferenceUtils2 {
    private PreferenceUtils2() {
    }

    /** The named preferences file; the default one for a null or empty name. */
    public static SharedPreferences getSharedPreferences(String name) {
        Context context = AppRuntime.getAppContext();
        if (TextUtils.isEmpty(name)) {
            return PreferenceManager.getDefaultSharedPreferences(context);
        }
        // Named files are private to the app.
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static SharedPreferences getPreferences(String name) {
        return getSharedPreferences(name);
    }

    private static SharedPreferences prefs() {
        return getSharedPreferences(null);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public static void setBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static void setString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    /**
     * Reading a key stored with another type, such as a boolean under an int getter, throws
     * ClassCastException rather than giving defValue.
     */
    public static int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public static void setInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static long getLong(String key, long defValue) {
        return prefs().getLong(key, defValue);
    }

    public static void setLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    /**
     * The platform keeps listeners weakly, so the caller must hold its own reference or changes
     * stop arriving.
     */
    public static void registerListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        prefs().registerOnSharedPreferenceChangeListener(listener);
    }

    public static void unregisterListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        prefs().unregisterOnSharedPreferenceChangeListener(listener);
    }
}
