package com.baidu.searchbox.plugin.api;

/**
 * Thrown when a plugin or host call cannot be made.
 */
public class PluginInvokeException extends Exception {
    public PluginInvokeException(String message) {
        super(message);
    }
}
