package com.baidu.searchbox.config;

/**
 * The app's configuration (AppConfig) under the name that some of its callers use.
 */
public class DebugConfig extends AppConfig {
}
