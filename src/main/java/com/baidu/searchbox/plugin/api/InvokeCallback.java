package com.baidu.searchbox.plugin.api;

/**
 * Receives the answer of a plugin call: a status code (0 on success) and the plugin's result text.
 */
public interface InvokeCallback {
    void onResult(int statusCode, String result);
}
