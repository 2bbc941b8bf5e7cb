/*
 * Runnable that calls a named JavaScript function in the interface's WebView, passing params as
 * one single-quoted string argument.
 */
package com.baidu.searchbox.video.webjs;

public class JsCallbackTask implements Runnable {
    public final String callback;
    public final String params;
    public final CapiVideoJSInterface jsInterface;

    public JsCallbackTask(CapiVideoJSInterface obj, String callback, String param) {
        this.jsInterface = obj;
        this.callback = callback;
        this.params = param;
    }

    @Override
    public void run() {
        // Escape the params so they stay inside the single-quoted JS string literal
        String escapedParams = params == null ? null : params.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
        // For callback onDone and params it's, the loaded URL is javascript:onDone('it\'s'); the
        // callback name itself is inserted as given.
        jsInterface.mWebView.loadUrl("javascript:" + callback + "('" + escapedParams + "')");
    }
}
