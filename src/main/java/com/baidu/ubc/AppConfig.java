package com.baidu.ubc;

/**
 * The debug flag of the statistics module, taken from the app's configuration.
 */
public class AppConfig {
    public static final boolean DEBUG = com.baidu.searchbox.config.AppConfig.isDebug();
}
