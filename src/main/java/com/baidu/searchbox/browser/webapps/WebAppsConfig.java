package com.baidu.searchbox.browser.webapps;

import com.baidu.searchbox.AppContextHolder;

/**
 * Settings shared by the web apps (add-to-home-screen) classes.
 */
public final class WebAppsConfig {
    public static final boolean GLOBAL_DEBUG = AppContextHolder.GLOBAL_DEBUG;

    private WebAppsConfig() {
    }
}
