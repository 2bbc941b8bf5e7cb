/*
 * Runnable posted to the UI thread after a passed scheme check; it dispatches the scheme URL with
 * the bridge's log-context URL as page URL.
 */
package com.baidu.searchbox.jsbridge;

public class DeferredDispatchTask implements Runnable {
    public final SearchBoxJsBridge bridge;
    public final String schemeUrl;

    public DeferredDispatchTask(SearchBoxJsBridge bridge, String schemeUrl) {
        this.bridge = bridge;
        this.schemeUrl = schemeUrl;
    }

    @Override
    public void run() {
        // direct dispatch call.
        bridge.doSchemeDispatch(bridge.mLogContext.getUrl(), schemeUrl);
    }
}
