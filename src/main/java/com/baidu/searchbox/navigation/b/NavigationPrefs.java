/*
 * Lazily created, process-wide wrapper around one PreferenceStore named ns_navigation_searchbox
 * that exposes string reads and writes.
 */
package com.baidu.searchbox.navigation.b;

import com.baidu.searchbox.common.preference.PreferenceStore;

public class NavigationPrefs {

    public static volatile NavigationPrefs instance = null;

    public PreferenceStore prefs;

    private NavigationPrefs() {
        prefs = new PreferenceStore("ns_navigation_searchbox");
    }

    /**
     * Double-checked locking: the volatile field lets callers skip the lock once the instance
     * exists. The second check inside the lock stops two threads from both creating an instance.
     */
    public static NavigationPrefs getInstance() {
        if (instance == null) {
            synchronized (NavigationPrefs.class) {
                if (instance == null) {
                    instance = new NavigationPrefs();
                }
            }
        }
        return instance;
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        prefs.putString(key, value);
    }
}
