package com.baidu.searchbox;

import android.content.Context;

/**
 * The app-wide flags and the application context under the names the core classes use; the
 * values come from AppContextHolder and com.baidu.searchbox.config.AppConfig.
 */
public class AppConfig {
    public static boolean GLOBAL_DEBUG = AppContextHolder.GLOBAL_DEBUG;
    public static final boolean DEBUG = GLOBAL_DEBUG;
    public static final boolean isDebug = GLOBAL_DEBUG;

    public static Context getAppContext() {
        return AppContextHolder.getAppContext();
    }

    public static Context getContext() {
        return AppContextHolder.getAppContext();
    }

    /**
     * Whether this build is the browser-only app. This project builds the search box app, whose
     * browser is one screen among others.
     */
    public static boolean isBrowserMode() {
        return false;
    }

    public static String getServiceProtocolUrl() {
        return com.baidu.searchbox.config.AppConfig.getServiceProtocolUrl();
    }

    public static String getPrivacyPolicyUrl() {
        return com.baidu.searchbox.config.AppConfig.getPrivacyPolicyUrl();
    }
}
