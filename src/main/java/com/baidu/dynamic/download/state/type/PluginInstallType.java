package com.baidu.dynamic.download.state.type;

/**
 * How a plugin is installed: in front of the user, or silently in the background.
 */
public enum PluginInstallType {
    FRONT_INSTALL_PLUGIN,
    SILENT_INSTALL_PLUGIN
}
