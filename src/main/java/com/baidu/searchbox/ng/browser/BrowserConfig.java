package com.baidu.searchbox.ng.browser;

import com.baidu.searchbox.config.AppConfig;

/**
 * Debug switch of the browser module.
 */
public class BrowserConfig {
    public static final boolean GLOBAL_DEBUG = AppConfig.isDebug();
}
