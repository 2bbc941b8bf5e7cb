/*
 * Receives the result of launching the claims activity through the plugin invoker. It only logs a
 * nonzero status code with its message, and only when SafeUrlManager.DEBUG is set.
 */
package com.baidu.searchbox.safeurl;

import android.util.Log;

import com.baidu.searchbox.plugin.api.InvokeCallback;

public class ClaimsCallback implements InvokeCallback {

    public final SafeUrlManager manager;

    public ClaimsCallback(SafeUrlManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResult(int statusCode, String result) {
        if (statusCode != 0 && SafeUrlManager.DEBUG) {
            Log.d("SafeUrlManager", "failed to launch claims activity, statusCode: " + statusCode + ", msg: " + result);
        }
    }
}
