package com.baidu.dynamic.download.state.type;

/**
 * Whether a plugin download pauses on its own (network change) or only when the user asks.
 */
public enum PluginPauseType {
    AUTO_PAUSE_PLUGIN,
    MANUAL_PAUSE_PLUGIN
}
