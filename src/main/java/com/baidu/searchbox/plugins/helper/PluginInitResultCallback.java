/*
 * Callback for the plugin's init call that only logs the outcome, and only when DEBUG is set; any
 * nonzero result counts as failure.
 */
package com.baidu.searchbox.plugins.helper;

import android.util.Log;

import com.baidu.searchbox.plugin.api.InvokeCallback;

public final class PluginInitResultCallback implements InvokeCallback {
    @Override
    public void onResult(int resultCode, String message) {
        if (WifiPluginManager.DEBUG) {
            if (resultCode != 0) {
                Log.d("PluginWifi", "initPlugin fail");
            } else {
                Log.d("PluginWifi", "initPlugin success");
            }
        }
    }
}
