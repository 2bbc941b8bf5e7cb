package com.baidu.ubc;

import com.baidu.searchbox.common.preference.PreferenceStore;

/**
 * The statistics module's own preferences file ("ubc_prefs"): upload times, traffic counts and
 * the version of the event configuration.
 */
public class PrefsStore extends PreferenceStore {
    private static volatile PrefsStore sInstance;

    private PrefsStore() {
        super("ubc_prefs");
    }

    public static PrefsStore getInstance() {
        if (sInstance == null) {
            synchronized (PrefsStore.class) {
                if (sInstance == null) {
                    sInstance = new PrefsStore();
                }
            }
        }
        return sInstance;
    }

    public static PrefsStore getPrefs() {
        return getInstance();
    }
}
