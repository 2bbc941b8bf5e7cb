/*
 * Keeps settings in a private SharedPreferences file named "account_config_" plus a uid. Both
 * getInstance forms end in the constructor and build a new object on each call. The typed getters
 * and setters read and write that file directly.
 */
package com.baidu.searchbox.account;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.baidu.android.app.account.BoxAccount;
import com.baidu.android.app.account.BoxAccountManagerFactory;
import com.baidu.searchbox.AppContextHolder;

/**
 * Settings kept per account (one preferences file for each uid; "anony" when signed out).
 */
public class AccountConfigManager {

    private static final String PREF_PREFIX = "account_config_";

    private final SharedPreferences mPrefs;

    protected AccountConfigManager(Context context, String uid) {
        // For example, uid "123" uses file "account_config_123", while a null or empty uid uses
        // "account_config_anony", so every signed-out caller shares one file.
        mPrefs = context.getSharedPreferences(PREF_PREFIX + (TextUtils.isEmpty(uid) ? "anony" : uid),
                Context.MODE_PRIVATE);
    }

    /**
     * The settings of the signed-in account.
     */
    public static AccountConfigManager getInstance() {
        Context context = AppContextHolder.getAppContext();
        // The uid comes from the current session; if it is null or empty, the anony file is used.
        String uid = BoxAccountManagerFactory.getBoxAccountManager(context).getSession(BoxAccount.ACCOUNT_UID);
        return getInstance(context, uid, 0);
    }

    /**
     * The settings of the account uid; a null context means the application's.
     */
    public static AccountConfigManager getInstance(Context context, String uid, int mode) {
        // A null context falls back to the application context, so the file is the same whichever
        // context is passed.
        return new AccountConfigManager(context != null ? context : AppContextHolder.getAppContext(), uid);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return mPrefs.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        // apply updates the in-memory copy at once and writes to disk in the background, so a
        // later read of the same file sees the value right away.
        mPrefs.edit().putBoolean(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return mPrefs.getString(key, defValue);
    }

    public void putString(String key, String value) {
        mPrefs.edit().putString(key, value).apply();
    }

    public void putInt(String key, int value) {
        mPrefs.edit().putInt(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return mPrefs.getInt(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return mPrefs.getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        mPrefs.edit().putLong(key, value).apply();
    }

    /**
     * Stores the value as a string, exactly as putString does.
     */
    public void setConfig(String key, String value) {
        putString(key, value);
    }
}
