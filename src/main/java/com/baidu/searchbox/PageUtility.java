package com.baidu.searchbox;

/**
 * The configuration and the default preferences under the names the page classes use.
 */
public class PageUtility {
    public static class AppConfig extends com.baidu.searchbox.config.AppConfig {
    }

    public static class DefaultPrefs extends com.baidu.searchbox.config.DefaultPrefs {
        private DefaultPrefs() {
        }
    }

    public static com.baidu.searchbox.config.DefaultPrefs getPreferences() {
        return com.baidu.searchbox.config.DefaultPrefs.getInstance();
    }
}
