package com.baidu.android.app.account.plugin;

/**
 * A login request from a plugin (the plugin host hands it over by this class name).
 */
public class PluginLoginParams {
}
