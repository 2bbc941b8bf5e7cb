package com.baidu.searchbox.common.config;

import com.baidu.searchbox.AppContextHolder;

/**
 * Switches that hold for the whole app.
 */
public final class GlobalConfig {
    /** The app-wide debug switch, as AppContextHolder keeps it. */
    public static final boolean GLOBAL_DEBUG = AppContextHolder.GLOBAL_DEBUG;

    private GlobalConfig() {
    }
}
