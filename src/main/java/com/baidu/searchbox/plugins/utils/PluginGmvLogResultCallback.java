/*
 * Sends a GMV log like the plain GMV task but also answers page script: after PluginAccessChecker
 * rules on the plugin id and message, result 0 sends the log with the callback name, and result 1
 * calls that callback directly with "0" instead.
 */
package com.baidu.searchbox.plugins.utils;

import android.text.TextUtils;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.common.strings.PageCheckedTask;
import com.baidu.searchbox.common.strings.JsLogger;

public class PluginGmvLogResultCallback extends PageCheckedTask {
    private final String pluginId;
    /**
     * Page JavaScript function name; when it is empty, result 1 notifies nothing.
     */
    private final String callback;
    private final SearchBoxPluginJavascriptInterface jsInterface;

    public PluginGmvLogResultCallback(SearchBoxPluginJavascriptInterface jsInterface,
                                      JsLogger.LogContext logContext, String pluginId, String callback) {
        super(logContext);
        this.jsInterface = jsInterface;
        this.pluginId = pluginId;
        this.callback = callback;
    }

    @Override
    protected boolean onVerify(String msg) {
        return PluginAccessChecker.isAccessAllowed(AppContextHolder.getAppContext(), pluginId, msg);
    }

    @Override
    protected void onVerifyResult(int result) {
        if (result == 0) {
            jsInterface.handleSendGMVLog(pluginId, callback);
        } else if (result == 1) {
            // Read into a local so the null check and the call use the same reference; nothing is
            // sent when it is null.
            SearchBoxPluginJavascriptInterface.JsCallback resultCallback = jsInterface.mResultCallback;
            if (resultCallback != null && !TextUtils.isEmpty(callback)) {
                resultCallback.callJsFunction(callback, "0");
            }
        }
    }
}
