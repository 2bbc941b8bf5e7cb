/*
 * Runnable posted to the UI thread for whitelisted hosts; it dispatches the scheme URL directly
 * with the log-context URL as page URL.
 */
package com.baidu.searchbox.jsbridge;

public class SchemeDispatchTask implements Runnable {
    public final SearchBoxJsBridge bridge;
    public final String schemeUrl;

    public SchemeDispatchTask(SearchBoxJsBridge bridge, String schemeUrl) {
        this.bridge = bridge;
        this.schemeUrl = schemeUrl;
    }

    @Override
    public void run() {
        // direct dispatch call.
        bridge.doSchemeDispatch(bridge.mLogContext.getUrl(), schemeUrl);
    }
}
