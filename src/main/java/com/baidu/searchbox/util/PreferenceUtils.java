/*
 * Forwards each call to PreferenceUtils2, so every key lives in the app's default preferences file
 * and a value written here is read by either class.
 */
package com.baidu.searchbox.util;

/**
 * The app's default preferences by key, as PreferenceUtils2 keeps them.
 */
public final class PreferenceUtils {
    private PreferenceUtils() {
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return PreferenceUtils2.getBoolean(key, defValue);
    }

    /**
     * setBoolean, putBoolean and saveFlag all store the same way; writes go through apply, so they
     * return before reaching disk.
     */
    public static void setBoolean(String key, boolean value) {
        PreferenceUtils2.setBoolean(key, value);
    }

    public static void putBoolean(String key, boolean value) {
        PreferenceUtils2.setBoolean(key, value);
    }

    public static void saveFlag(String key, boolean value) {
        PreferenceUtils2.setBoolean(key, value);
    }

    public static int getInt(String key, int defValue) {
        return PreferenceUtils2.getInt(key, defValue);
    }

    public static String getString(String key, String defValue) {
        return PreferenceUtils2.getString(key, defValue);
    }

    public static void setString(String key, String value) {
        PreferenceUtils2.setString(key, value);
    }
}
