/*
 * Static gateway to the lock screen's settings across several backing stores. getPref maps a small
 * integer to one store, and the typed getters and setters pick a store and pass the key straight
 * through. Values shared with other processes go through a content provider call instead, stored
 * as strings and read back with a default for empty results. migrateConfig moves the old on/off
 * flag from store 1 into the provider once, guarded by a version string also kept in the provider.
 */
package com.baidu.searchbox.lockscreen;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.common.preference.PreferenceStore;
import com.baidu.searchbox.lockscreen.config.LockScreenContentProvider;
import com.baidu.searchbox.lockscreen.util.LockScreenUtil;
import com.baidu.searchbox.preference.AppPreferences;

public final class LockScreenPrefs {

    /**
     * Methods without a store in their name use store 0, the lock-screen preference file.
     */
    public static void putString(final String key, final String value) {
        getDefaultPref().putString(key, value);
    }

    public static void putBoolean(String key, boolean value) {
        getDefaultPref().putBoolean(key, value);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getDefaultPref().getBoolean(key, defValue);
    }

    public static void putInt(String key, int value) {
        getDefaultPref().putInt(key, value);
    }

    public static int getInt(String key, int defVal) {
        return getDefaultPref().getInt(key, defVal);
    }

    public static void putLong(String key, long value) {
        getDefaultPref().putLong(key, value);
    }

    public static long getLong(String key, long defVal) {
        return getDefaultPref().getLong(key, defVal);
    }

    /**
     * Reads from store 2, AppPreferences, as do the next two long accessors.
     */
    public static int getIntFromDefaultPref(String key, int defVal) {
        return getPref(2).getInt(key, defVal);
    }

    public static void putLongInDefaultPref(String key, long value) {
        getPref(2).putLong(key, value);
    }

    public static long getLongFromDefaultPref(String key, long defVal) {
        return getPref(2).getLong(key, defVal);
    }

    /**
     * This and the next three accessors use store 1, the PreferenceStore named "default".
     */
    public static void putLongInMultiProcessPref(String key, long value) {
        getPref(1).putLong(key, value);
    }

    public static long getLongFromMultiProcessPref(String key, long defVal) {
        return getPref(1).getLong(key, defVal);
    }

    public static void putStringInMultiProcessPref(String key, String value) {
        getPref(1).putString(key, value);
    }

    public static String getStringFromMultiProcessPref(String key, String defVal) {
        return getPref(1).getString(key, defVal);
    }

    public static boolean isLockScreenEnabled(Context context) {
        // The value crosses the provider as a string; when absent or empty the default "false" is
        // parsed, so the lock screen counts as off.
        return Boolean.parseBoolean(getStringFromProvider("key_lockscreen", String.valueOf(false)));
    }

    public static void putBooleanAsString(String key, boolean value) {
        // Booleans are written to the provider as "true" or "false", matching how
        // isLockScreenEnabled parses them.
        putStringToProvider(key, String.valueOf(value));
    }

    /**
     * 是否展示农历
     */
    public static boolean isShowLunar(Context context) {
        // Lunar display defaults to on when the flag was never written to store 1.
        return getPref(1).getBoolean("flag_show_lunar", true);
    }

    /**
     * 表示用户读过了镭射页设置
     */
    public static boolean isSettingsRead() {
        return getDefaultPref().getBoolean("key_lockscreen_settings_read", false);
    }

    /**
     * 标示用户 读过了镭射页设置
     */
    public static void markSettingsRead() {
        getDefaultPref().putBoolean("key_lockscreen_settings_read", true);
    }

    /**
     * 表示用户读过了镭射页 通知
     */
    public static boolean isNotificationRead() {
        return getDefaultPref().getBoolean("key_lockscreen_notifi_read", false);
    }

    /**
     * 标示用户 读过了镭射页 通知
     */
    public static void markNotificationRead() {
        getDefaultPref().putBoolean("key_lockscreen_notifi_read", true);
    }

    /**
     * Asks the provider, through its "share_preference" call method, to read key; the answer
     * Bundle holds the value under that same key.
     */
    public static String getStringFromProvider(String key, String defValue) {
        String result = null;
        Bundle args = new Bundle();
        args.putString("ReadWrite", "read");
        args.putString("key", key);
        Bundle bundle = LockScreenGlobals.getAppContext().getContentResolver().call(Uri.parse("content://"
                + LockScreenContentProvider.avoidProviderAuthority), "share_preference", null, args);
        if (bundle != null) {
            result = bundle.getString(key);
        }

        // Null and empty both fall back to defValue, so a stored "" cannot be told apart from a
        // missing key.
        return (!TextUtils.isEmpty(result)) ? result : defValue;
    }

    /**
     * Same call as the read, with ReadWrite set to "write" and the value added; nothing is
     * returned or checked.
     */
    public static void putStringToProvider(String key, String value) {
        Bundle args = new Bundle();
        args.putString("ReadWrite", "write");
        args.putString("key", key);
        args.putString("value", value);
        LockScreenGlobals.getAppContext().getContentResolver().call(Uri.parse("content://"
                + LockScreenContentProvider.avoidProviderAuthority), "share_preference", null, args);
    }

    private static PreferenceStore getDefaultPref() {
        return getPref(0);
    }

    /**
     * Type 0 and any unknown value give the lock-screen store, 1 the "default" store, 2
     * AppPreferences, 3 the multi-process store; types 0, 1 and 3 always return one shared
     * instance each.
     */
    public static PreferenceStore getPref(int type) {
        PreferenceStore prefs;
        switch (type) {
            case 1:
                prefs = DefaultPrefs.getDefaultPrefInstance();
                break;
            case 2:
                prefs = AppPreferences.getInstance();
                break;
            case 3:
                prefs = MultiProcessPrefs.getMultiProcessPref();
                break;
            case 0:
            default:
                prefs = LockScreenPrefStore.getLockScreenPref();
                break;
        }
        return prefs;
    }

    public static void  migrateConfig() {
        //find entry of the old flag
        final boolean preStatus = getPref(1).getBoolean("key_lockscreen", false);
        // migrate only from config version "0"
        String version = LockScreenPrefs.getStringFromProvider("lock_screen_config_version", "0");
        // An absent or empty version reads as "0", so a first run also migrates; the version is
        // set to "1" before the flag is copied, and later calls find "1" and do nothing.
        switch (version) {
            case "0":
                putStringToProvider("lock_screen_config_version", "1");
                // Copies the flag as "true" or "false" into the provider, where
                // isLockScreenEnabled reads it.
                LockScreenPrefs.putBooleanAsString("key_lockscreen", preStatus);
               break;
            case "1":
            default:
                break;
        }
        // Debug builds log the flag that was found.
        if (LockScreenUtil.GLOBAL_DEBUG) {
            Log.e("compat", "preStatus:" + preStatus);
        }
    }

    /**
     * Lazy holder: the store named "default" is created when DefaultPrefsHolder is first loaded,
     * which the JVM does once and thread-safely.
     */
    private static class DefaultPrefs extends PreferenceStore {
        private DefaultPrefs() {
            super("default");
        }

        public static DefaultPrefs getDefaultPrefInstance() {
            return DefaultPrefsHolder.getInstance();
        }

        private static final class DefaultPrefsHolder {
            public static final DefaultPrefs sInstance = new DefaultPrefs();

            public static DefaultPrefs getInstance() {
                return sInstance;
            }
        }
    }
    /**
     * Same holder pattern for the store named "com.baidu.searchbox.lockscreen.pref", used as store
     * 0.
     */
    private static class LockScreenPrefStore extends PreferenceStore {
        private LockScreenPrefStore() {
            super("com.baidu.searchbox.lockscreen.pref");
        }

        public static LockScreenPrefStore getLockScreenPref() {
            return LockScreenPrefStoreHolder.getInstance();
        }

        private static final class LockScreenPrefStoreHolder {
            public static final LockScreenPrefStore sInstance = new LockScreenPrefStore();

            public static LockScreenPrefStore getInstance() {
                return sInstance;
            }
        }
    }
    /**
     * Same holder pattern for store 3; being private, only getPref(3) reaches it.
     */
    private static class MultiProcessPrefs extends PreferenceStore {

        private MultiProcessPrefs() {
            super("com.baidu.searchbox.lockscreen.muliteprocess.pref");
        }

        public static MultiProcessPrefs getMultiProcessPref() {
            return MultiProcessPrefsHolder.getInstance();
        }

        private static final class MultiProcessPrefsHolder {
            public static final MultiProcessPrefs sInstance = new MultiProcessPrefs();

            public static MultiProcessPrefs getInstance() {
                return sInstance;
            }
        }
    }

}
