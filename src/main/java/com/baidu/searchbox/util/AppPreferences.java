package com.baidu.searchbox.util;

/**
 * The app's default preferences, as PreferenceUtils2 keeps them.
 */
public final class AppPreferences {
    private AppPreferences() {
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return PreferenceUtils2.getBoolean(key, defValue);
    }
}
