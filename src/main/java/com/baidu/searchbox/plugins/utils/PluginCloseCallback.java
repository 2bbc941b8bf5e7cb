/*
 * Closes a plugin only after an access check: onVerify asks PluginAccessChecker whether the stored
 * plugin id is allowed for the given message, and onVerifyResult closes the plugin through the
 * JavaScript interface on result 0.
 */
package com.baidu.searchbox.plugins.utils;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.common.strings.PageCheckedTask;
import com.baidu.searchbox.common.strings.JsLogger;

public class PluginCloseCallback extends PageCheckedTask {
    private final String pluginId;
    private final SearchBoxPluginJavascriptInterface jsInterface;

    public PluginCloseCallback(
            SearchBoxPluginJavascriptInterface jsInterface,
            JsLogger.LogContext logContext, String pluginId) {
        super(logContext);
        this.jsInterface = jsInterface;
        this.pluginId = pluginId;
    }

    @Override
    protected boolean onVerify(String msg) {
        return PluginAccessChecker.isAccessAllowed(AppContextHolder.getAppContext(), pluginId, msg);
    }

    @Override
    protected void onVerifyResult(int result) {
        // Other codes do nothing; close carries no callback name, so null is passed.
        if (result == 0) {
            jsInterface.handleClosePlugin(pluginId, null);
        }
    }
}
