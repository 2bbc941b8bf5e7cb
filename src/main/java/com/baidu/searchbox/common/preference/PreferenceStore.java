/*
 * Wraps one named SharedPreferences file of the app context, opened on the first read or write and
 * then reused by every later call. Each getter returns the stored value, or the given default when
 * the key is absent. Each setter, contains and remove go through the same handle. Writes use
 * apply, so they return before the change reaches disk, though reads on this object see it at
 * once.
 */
package com.baidu.searchbox.common.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.searchbox.common.runtime.AppRuntime;

/**
 * A named SharedPreferences file of the app, opened on first use.
 */
public class PreferenceStore {
    private final String mName;
    /**
     * Null until prefs() first runs; after that it holds the opened file for the life of this
     * object.
     */
    private SharedPreferences mPrefs;

    public PreferenceStore(String name) {
        mName = name;
    }

    /**
     * Synchronized so that threads making their first call together end up with one handle. The
     * app context is read from AppRuntime only on this first call, never when the object is built.
     */
    private synchronized SharedPreferences prefs() {
        if (mPrefs == null) {
            mPrefs = AppRuntime.getAppContext().getSharedPreferences(mName, Context.MODE_PRIVATE);
        }
        return mPrefs;
    }

    public String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return prefs().getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public boolean contains(String key) {
        return prefs().contains(key);
    }

    public void remove(String key) {
        prefs().edit().remove(key).apply();
    }
}
