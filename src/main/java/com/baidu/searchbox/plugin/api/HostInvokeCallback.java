package com.baidu.searchbox.plugin.api;

/**
 * Receives the answer of a call into the host: a status code (0 on success) and the returned value.
 */
public interface HostInvokeCallback {
    void onResult(int statusCode, Object result);
}
