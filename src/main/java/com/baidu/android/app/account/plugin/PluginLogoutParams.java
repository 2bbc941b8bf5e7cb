package com.baidu.android.app.account.plugin;

/**
 * A logout request from a plugin (the plugin host hands it over by this class name).
 */
public class PluginLogoutParams {
}
