package com.baidu.searchbox.config;

/**
 * The app's default preferences (com.baidu.searchbox.config.DefaultPrefs) under the name that
 * its callers in this package use.
 */
public class PreferenceHelper extends com.baidu.searchbox.config.DefaultPrefs {
    private PreferenceHelper() {
    }
}
