package com.baidu.searchbox.plugin.api;

/**
 * Host side of the React Native plugin (manager id 14 of the host calls). It offers no method to
 * plugins yet.
 */
public final class RNPluginManager {
    private RNPluginManager() {
    }
}
