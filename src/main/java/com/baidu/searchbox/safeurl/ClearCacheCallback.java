/*
 * Receives the plugin SDK's clear-cache result. When SafeUrlManager.DEBUG is set it logs the
 * status code, treating success and failure alike and ignoring the message.
 */
package com.baidu.searchbox.safeurl;

import android.util.Log;

import com.baidu.searchbox.plugin.api.InvokeCallback;

/**
 * Clear cache invoked call back
 */
public class ClearCacheCallback implements InvokeCallback {

    public final SafeUrlManager manager;

    public ClearCacheCallback(SafeUrlManager manager) {
        this.manager = manager;
    }


    @Override
    public void onResult(int statusCode, String msg) {
        if (SafeUrlManager.DEBUG) {
            Log.d("SafeUrlManager", "SDK clear cache done, status: " + statusCode);
        }
    }
}
