/*
 * Updates a plugin only when PluginAccessChecker allows the stored plugin id for the given
 * message; on result 0 the update goes to the JavaScript interface with the callback name, and on
 * result 1 onResultInHost reports "0" to that callback without updating.
 */
package com.baidu.searchbox.plugins.utils;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.common.strings.PageCheckedTask;
import com.baidu.searchbox.common.strings.JsLogger;

public class PluginUpdateCallback extends PageCheckedTask {
    private final String pluginId;
    private final String callback;
    private final SearchBoxPluginJavascriptInterface jsInterface;

    public PluginUpdateCallback(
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
            jsInterface.handleUpdatePlugin(pluginId, callback);
        } else if (result == 1) {
            jsInterface.onResultInHost(callback, "0");
        }
    }
}
