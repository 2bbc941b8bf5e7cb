package com.baidu.searchbox.aps.center.install.api;

/**
 * Told how installing a plugin ended: one of the PluginConstants INSTALL_RESULT_CODE_* values and
 * a message.
 */
public interface PluginInstallCallback {
    void onResult(String packageName, int resultCode, String message);
}
