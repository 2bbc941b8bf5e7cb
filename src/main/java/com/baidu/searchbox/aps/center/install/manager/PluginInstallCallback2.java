package com.baidu.searchbox.aps.center.install.manager;

/**
 * Told how a plugin request ended: a result code and its extra status codes.
 */
public interface PluginInstallCallback2 {
    void onResult(int resultCode, int[] extras);
}
