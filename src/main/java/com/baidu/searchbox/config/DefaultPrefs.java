package com.baidu.searchbox.config;

import com.baidu.searchbox.common.preference.PreferenceStore;
import com.baidu.searchbox.common.runtime.AppRuntime;

/**
 * The app's default preferences file (the one PreferenceManager.getDefaultSharedPreferences
 * opens), shared by the whole app. Each getter returns the same store; its put methods write at
 * once.
 */
public class DefaultPrefs extends PreferenceStore {
    private static volatile DefaultPrefs sInstance;

    protected DefaultPrefs() {
        super(AppRuntime.getAppContext().getPackageName() + "_preferences");
    }

    public static DefaultPrefs getInstance() {
        if (sInstance == null) {
            synchronized (DefaultPrefs.class) {
                if (sInstance == null) {
                    sInstance = new DefaultPrefs();
                }
            }
        }
        return sInstance;
    }

    public static DefaultPrefs getPrefs() {
        return getInstance();
    }

    public static DefaultPrefs getSharedPrefs() {
        return getInstance();
    }

    public static DefaultPrefs getPreferences() {
        return getInstance();
    }

    public static DefaultPrefs getDefaultPrefInstance() {
        return getInstance();
    }

    public static DefaultPrefs getEditor() {
        return getInstance();
    }
}
