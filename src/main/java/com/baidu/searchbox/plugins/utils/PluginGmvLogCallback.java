/*
 * Sends a GMV log for a plugin once an access check passes: onVerify checks the stored plugin id
 * against the message through PluginAccessChecker, and onVerifyResult forwards the send to the
 * JavaScript interface on result 0.
 */
package com.baidu.searchbox.plugins.utils;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.common.strings.PageCheckedTask;
import com.baidu.searchbox.common.strings.JsLogger;

public class PluginGmvLogCallback extends PageCheckedTask {
    private final String pluginId;
    private final SearchBoxPluginJavascriptInterface jsInterface;

    public PluginGmvLogCallback(SearchBoxPluginJavascriptInterface jsInterface,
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
        // No JavaScript callback is held here, so null is passed; any other result code is
        // ignored.
        if (result == 0) {
            jsInterface.handleSendGMVLog(pluginId, null);
        }
    }
}
