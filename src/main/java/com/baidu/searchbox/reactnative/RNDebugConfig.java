/*
 * Debug switch for component-name checking, kept in the "debug_rn_sp" shared preferences file so
 * it survives restarts; the setter and getter use the same file and key.
 */
package com.baidu.searchbox.reactnative;

import com.baidu.searchbox.util.PreferenceUtils2;
import com.facebook.react.RNRuntime;

public class RNDebugConfig {
    public static final boolean DEBUG = RNRuntime.GLOBAL_DEBUG;

    public RNDebugConfig() {}

    public static RNDebugConfig getInstance() {
        return SingletonHolder.getInstance();
    }

    public void setCheckCompName(boolean check) {
        // commit writes synchronously and returns only after the value has been stored.
        PreferenceUtils2.getSharedPreferences("debug_rn_sp")
                .edit()
                .putBoolean("KEY_CHECK_COMPNAME", check)
                .commit();
    }

    public boolean isCheckCompName() {
        // Defaults to true when the key has never been written.
        return PreferenceUtils2.getSharedPreferences("debug_rn_sp").getBoolean("KEY_CHECK_COMPNAME", true);
    }

    private static final class SingletonHolder {
        public static final RNDebugConfig INSTANCE = new RNDebugConfig();

        public static RNDebugConfig getInstance() {
            return SingletonHolder.INSTANCE;
        }
    }
}
