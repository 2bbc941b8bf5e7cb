package com.baidu.searchbox.plugin.api;

/**
 * Host side of the Cambrian plugin (manager id 13 of the host calls). It offers no method to
 * plugins yet.
 */
public final class CambrianPluginManager {
    private CambrianPluginManager() {
    }
}
