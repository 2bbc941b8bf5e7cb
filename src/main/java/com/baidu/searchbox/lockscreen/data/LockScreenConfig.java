/*
 * Reads the lock-screen refresh, cache-clear and preload settings from preferences, falling back
 * to fixed defaults.
 */
package com.baidu.searchbox.lockscreen.data;

import com.baidu.searchbox.lockscreen.LockScreenPrefs;

public class LockScreenConfig {
    public static long getRefreshInterval() {
        // The value is stored in seconds and converted to milliseconds: the 7200-second default
        // yields 7,200,000 ms.
        return LockScreenPrefs.getLongFromMultiProcessPref("pref_lock_screen_interval", 2 * 60 * 60) * 1000L;
    }

    public static long getClearCacheInterval() {
        // This default is already in milliseconds: 18 days is 1,555,200,000 ms.
        return LockScreenPrefs.getLongFromDefaultPref("key_lockscreen_clear_cache_interval_time", 18 * 24 * 60 * 60 * 1000L);
    }

    public static int getPreloadPosition() {
        return LockScreenPrefs.getIntFromDefaultPref("key_lockscreen_list_preload_position", 4);
    }
}
