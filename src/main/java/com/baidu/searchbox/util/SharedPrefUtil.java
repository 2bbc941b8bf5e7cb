package com.baidu.searchbox.util;

/**
 * The app's default preferences, as PreferenceUtils2 keeps them.
 */
public final class SharedPrefUtil {
    private SharedPrefUtil() {
    }

    public static long getLong(String key, long defValue) {
        return PreferenceUtils2.getLong(key, defValue);
    }
}
