/*
 * Reads and writes typed values in one private preference file. The getter or putter overload is
 * chosen by the Java type of the default or value that is passed.
 */
package com.baidu.mms.voicesearch.voice.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 语音搜索的本地配置读写
 */
public class SharedPreferenceUtil {

    private static final String PREFERENCE_NAME = "voicesearch_sdk_sp_confs";

    /**
     * Each call looks the file up by name, and Android returns the same cached instance for that
     * name within the process.
     */
    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static String getDataFromSharedPreference(Context context, String key, String defValue) {
        return getPreferences(context).getString(key, defValue);
    }

    /**
     * An int literal default selects this overload, so a key stored as long must be read with a
     * long default such as 0L. Reading a key with the wrong type throws ClassCastException.
     */
    public static int getDataFromSharedPreference(Context context, String key, int defValue) {
        return getPreferences(context).getInt(key, defValue);
    }

    public static long getDataFromSharedPreference(Context context, String key, long defValue) {
        return getPreferences(context).getLong(key, defValue);
    }

    public static boolean getDataFromSharedPreference(Context context, String key, boolean defValue) {
        return getPreferences(context).getBoolean(key, defValue);
    }

    public static void saveDataToSharedPreference(Context context, String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right after sees the new value.
        getPreferences(context).edit().putString(key, value).apply();
    }

    public static void saveDataToSharedPreference(Context context, String key, int value) {
        getPreferences(context).edit().putInt(key, value).apply();
    }

    public static void saveDataToSharedPreference(Context context, String key, long value) {
        getPreferences(context).edit().putLong(key, value).apply();
    }

    public static void saveDataToSharedPreference(Context context, String key, boolean value) {
        getPreferences(context).edit().putBoolean(key, value).apply();
    }
}
