package com.baidu.searchbox.aps.center.install.type;

/**
 * Why a plugin is uninstalled: by the app on its own, by the user, or by the storage cleanup.
 */
public enum PluginUninstallType {
    AUTO_UNINSTALL_PLUGIN,
    MANUAL_UNINSTALL_PLUGIN,
    CLEANUP_UNINSTALL_PLUGIN
}
