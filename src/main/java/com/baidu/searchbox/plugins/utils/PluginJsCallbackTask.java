/*
 * Runs a page-checked callback for a plugin's JavaScript interface. onVerify checks access through
 * PluginAccessChecker with the application context, this package name and the callback name.
 * onResult notifies the interface with a null payload only when the check result is 0.
 */
package com.baidu.searchbox.plugins.utils;

import android.content.Context;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.common.strings.PageCheckedTask;
import com.baidu.searchbox.common.strings.JsLogger;

public class PluginJsCallbackTask extends PageCheckedTask {

    public final SearchBoxPluginJavascriptInterface jsInterface;
    public final String packageName;

    public PluginJsCallbackTask(SearchBoxPluginJavascriptInterface jsInterface, JsLogger.LogContext logContext, String packageName) {
        super(logContext);
        this.jsInterface = jsInterface;
        this.packageName = packageName;
    }

    @Override
    protected boolean onVerify(String callbackName) {
        Context appContext = AppContextHolder.getAppContext();
        return PluginAccessChecker.isAccessAllowed(appContext, this.packageName, callbackName);
    }

    @Override
    protected void onResult(int checkResult) {
        // Any nonzero result is ignored, so nothing is notified.
        if (checkResult == 0) {
            SearchBoxPluginJavascriptInterface.notifyResult(this.jsInterface, this.packageName, null);
        }
    }

}
