package com.baidu.searchbox.aps.center.install.api;

/**
 * Told once a plugin uninstall ended; errorCode 1 is success.
 */
public interface PluginUninstallCallback {
    void onResult(String packageName, int errorCode);
}
