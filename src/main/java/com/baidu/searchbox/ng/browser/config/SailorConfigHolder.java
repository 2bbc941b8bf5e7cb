/*
 * Holds one process-wide SailorConfig in a static field; getSailorConfig() returns null until
 * setSailorConfig() runs, and each later set replaces it.
 */
package com.baidu.searchbox.ng.browser.config;

import com.baidu.searchbox.ng.browser.BrowserConfig;

public final class SailorConfigHolder {

    public static boolean DEBUG = BrowserConfig.GLOBAL_DEBUG;

    public static SailorConfig sailorConfig;

    public static void setSailorConfig(SailorConfig sailorConfig) {
        SailorConfigHolder.sailorConfig = sailorConfig;
    }

    public static SailorConfig getSailorConfig() {
        return sailorConfig;
    }
}
