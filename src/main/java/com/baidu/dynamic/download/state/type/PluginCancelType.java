package com.baidu.dynamic.download.state.type;

/**
 * How a plugin download is cancelled.
 */
public enum PluginCancelType {
    AUTO_CANCEL_PLUGIN
}
