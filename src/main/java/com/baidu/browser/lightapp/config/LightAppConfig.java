package com.baidu.browser.lightapp.config;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.config.AppConfig;

/**
 * Where light apps live: each one's page is the base URL followed by its app id. The base URL is
 * the app server's light app path unless the "LIGHT_APP_BASE_URL" setting names another.
 */
public final class LightAppConfig {
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;

    private LightAppConfig() {
    }

    public static String getBaseUrl() {
        return AppConfig.getString("LIGHT_APP_BASE_URL", AppConfig.getServerHost() + "/lightapp/");
    }

    /** The base URL under the given scheme, https or http. */
    public static String getBaseUrlByScheme(boolean https) {
        String base = getBaseUrl();
        int schemeEnd = base.indexOf("://");
        String rest = schemeEnd >= 0 ? base.substring(schemeEnd + 3) : base;
        return (https ? "https://" : "http://") + rest;
    }
}
