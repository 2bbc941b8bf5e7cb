/*
 * Runs a scheme URL through a page check and acts on the outcome. Status 0 hands the URL to the
 * bridge's scheme dispatch, using the page URL from its log context. Any other status reports 401
 * to the bridge's callback handler.
 */
package com.baidu.searchbox.jsbridge;

import com.baidu.searchbox.common.strings.PageCheckedTask;
import com.baidu.searchbox.common.strings.JsLogger;
import com.baidu.searchbox.ab.DispatchStatus;

public class DispatchResultTask extends PageCheckedTask {
    public final SearchBoxJsBridge bridge;
    public final String schemeUrl;

    public DispatchResultTask(SearchBoxJsBridge bridge, JsLogger.LogContext context, String tag, String schemeUrl) {
        super(context, tag);

        this.bridge = bridge;
        this.schemeUrl = schemeUrl;
    }


    @Override
    protected void onDispatchResult(int status) {
        if(status == 0) {
            bridge.doSchemeDispatch(bridge.mLogContext.getUrl(), schemeUrl);
        } else {
            // intercepted.
            DispatchStatus.callback(bridge.mCallbackHandler, schemeUrl, 401);
        }
    }
}
