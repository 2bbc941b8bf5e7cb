package com.baidu.searchbox.util;

/**
 * The app's default preferences, as PreferenceUtils2 keeps them.
 */
public final class SharedPrefsUtils {
    private SharedPrefsUtils() {
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return PreferenceUtils2.getBoolean(key, defValue);
    }

    public static void setBoolean(String key, boolean value) {
        PreferenceUtils2.setBoolean(key, value);
    }
}
