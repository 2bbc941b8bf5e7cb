package com.baidu.searchbox.plugins.state;

/**
 * Told when a plugin moves from one state to another.
 */
public interface PluginStateListener {
    void onPluginStateChanged(PluginState oldState, PluginState newState);
}
