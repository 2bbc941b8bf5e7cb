package com.baidu.searchbox;

/**
 * The build's flags, as an Android build would generate them.
 */
public final class BuildConfig {
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;
}
