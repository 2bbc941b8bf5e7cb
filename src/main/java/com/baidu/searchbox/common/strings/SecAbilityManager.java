package com.baidu.searchbox.common.strings;

import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.searchbox.common.runtime.AppRuntime;

/**
 * The server's switches of the security checks (script call checks and their log), kept in
 * their own preferences file.
 */
public final class SecAbilityManager {
    private static final String PREFS_NAME = "sec_ability";
    private static final SecAbilityManager INSTANCE = new SecAbilityManager();

    private SecAbilityManager() {
    }

    public static SecAbilityManager getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return AppRuntime.getAppContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public void setBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }
}
