/*
 * Reads and writes single values in one private preferences file, PREF_NAME, that the account
 * module's helpers share, such as the login history.
 */
package com.baidu.android.app.account;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Preferences of the account module that outlive a session (login source, logout time...).
 */
public final class BoxAccountPreference {

    static final String PREF_NAME = "box_account_preference";

    private BoxAccountPreference() {
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static String getAccountStringPreference(Context context, String key, String defValue) {
        return getPreferences(context).getString(key, defValue);
    }

    public static void setAccountStringPreference(Context context, String key, String value) {
        // apply updates the in-memory values at once, so a read right after sees the new value,
        // while the disk write happens in the background.
        getPreferences(context).edit().putString(key, value).apply();
    }

    public static void setAccountLongPreference(Context context, String key, long value) {
        getPreferences(context).edit().putLong(key, value).apply();
    }
}
