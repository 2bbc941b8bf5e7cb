/*
 * Reads and writes values in a private SharedPreferences file. The file is opened lazily on first
 * use and cached in a static field, and every accessor reaches it through getPreferences.
 */
package com.baidu.searchbox.theme.strategy2;

import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.searchbox.AppContextHolder;

/**
 * 主题策略相关的 SharedPreferences 读写工具
 */
public final class ThemePreferences {

    public static SharedPreferences preferences = null;

    public static void setString(String key, String value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString(key, value);
        // apply() updates memory at once and writes to disk in the background, so a failed write
        // is not reported to the caller.
        editor.apply();
    }

    public static String getString(String key, String defValue) {
        return getPreferences().getString(key, defValue);
    }

    public static void setBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public static void setInt(String key, int value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public static int getInt(String key, int defValue) {
        return getPreferences().getInt(key, defValue);
    }

    private static SharedPreferences getPreferences() {
        // The file is opened on the first call and reused afterwards; a value assigned to the
        // public field beforehand is used instead.
        if (preferences == null) {
            preferences = AppContextHolder.getAppContext()
                    .getSharedPreferences("com.baidu.searchbox.theme.pref", Context.MODE_PRIVATE);
        }
        return preferences;
    }
}
