package com.baidu.duer.dcs.oauth.api;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The DCS SDK's OAuth data (client id, tokens) in its own shared preferences.
 */
public class OauthSPUtil {
    private static final String FILE_NAME = "dcs_oauth";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /** The stored value, or defaultValue when there is none; read as the default's type. */
    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = prefs(context);
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        }
        return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
    }

    public static void clearAll(Context context) {
        prefs(context).edit().clear().apply();
    }
}
