package com.baidu.searchbox.prefs;

/**
 * The app's default preferences (com.baidu.searchbox.config.DefaultPrefs) under the name that
 * its callers in this package use.
 */
public class DefaultPrefs extends com.baidu.searchbox.config.DefaultPrefs {
    private DefaultPrefs() {
    }
}
