package com.baidu.searchbox.preference;

/**
 * The app's default preferences (com.baidu.searchbox.config.DefaultPrefs) under the name that
 * its callers in this package use.
 */
public class AppPreferences extends com.baidu.searchbox.config.DefaultPrefs {
    private AppPreferences() {
    }
}
