/*
 * Handles the plugin's reply to a free-wifi check. On success it parses the message as a count of
 * free networks, then either refreshes the recorded error view or, for checks started from a web
 * error page, reveals that page's link.
 */
package com.baidu.searchbox.plugins.helper;

import android.util.Log;

import com.baidu.searchbox.plugin.api.InvokeCallback;

public class CheckFreeWifiCallback implements InvokeCallback {
    private final CheckFreeWifiTask task;
    public CheckFreeWifiCallback(CheckFreeWifiTask checkFreeWifiTask) {
        this.task = checkFreeWifiTask;

    }

    @Override
    public void onResult(int resultCode, String message) {
        if (resultCode != 0) {
            if (WifiPluginManager.DEBUG) {
                Log.d("PluginWifi", "checkFreeWifi fail");
            }
        } else {
            // A non-numeric message makes parseInt throw here.
            int count = Integer.parseInt(message);
            if (WifiPluginManager.DEBUG) {
                Log.d("PluginWifi", "checkFreeWifi count = "+ count);
            }
            if (count > 0) {
                WifiPluginManager.refreshErrorView();
            } else {
                if ("web".equals(task.from)) {
                    WifiPluginManager.showBdErrorLink(task.errorView);
                }
            }
        }
    }
}
