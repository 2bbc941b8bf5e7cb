/*
 * Stores and reads one SharedPreferences entry, picking the typed call from the runtime class of
 * the value when writing or of the default when reading.
 */
package com.baidu.duer.dcs.util.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 按值的类型读写指定偏好文件中的一项
 */
public class PreferenceUtil {

    private static SharedPreferences preferences(Context context, String fileName) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    /**
     * A Double, String or any other object is saved through toString, e.g. Double 2.5 becomes
     * "2.5"; a null value removes the key.
     */
    public static void put(Context context, String fileName, String key, Object value) {
        SharedPreferences.Editor editor = preferences(context, fileName).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, value.toString());
        }
        // apply updates memory at once and writes to disk in the background, so no success result
        // is available here.
        editor.apply();
    }

    /**
     * @param defaultValue 没有这一项时返回它; 它的类型决定按什么类型读
     */
    public static Object get(Context context, String fileName, String key, Object defaultValue) {
        SharedPreferences preferences = preferences(context, fileName);
        // Reading a key with a default of another type than its stored value makes
        // SharedPreferences throw ClassCastException.
        if (defaultValue instanceof Boolean) {
            return preferences.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return preferences.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return preferences.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return preferences.getFloat(key, (Float) defaultValue);
        }
        // A default of any other class reads as a String: after put of 2.5, get with default 0.0
        // returns the String "2.5".
        return preferences.getString(key, defaultValue == null ? null : defaultValue.toString());
    }
}
