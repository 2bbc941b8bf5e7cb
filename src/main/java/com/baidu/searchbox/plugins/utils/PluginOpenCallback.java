/*
 * Opens a plugin only when PluginAccessChecker allows the stored plugin id for the given message;
 * onVerifyResult then hands the open to the JavaScript interface with the callback name on result
 * 0, or reports "-1" to that callback through onResultInHost on result 1.
 */
package com.baidu.searchbox.plugins.utils;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.common.strings.PageCheckedTask;
import com.baidu.searchbox.common.strings.JsLogger;

public class PluginOpenCallback extends PageCheckedTask {
    private final String pluginId;
    private final String callback;
    private final SearchBoxPluginJavascriptInterface jsInterface;

    public PluginOpenCallback(
            SearchBoxPluginJavascriptInterface jsInterface,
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
        // Codes other than 0 and 1 leave the page callback unanswered.
        if (result == 0) {
            jsInterface.handleOpenPlugin(pluginId, callback);
        } else if (result == 1) {
            jsInterface.onResultInHost(callback, "-1");
        }
    }
}
