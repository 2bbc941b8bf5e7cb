/*
 * Calls a named JavaScript function in the interface's web view, passing one string argument
 * wrapped in single quotes.
 */
package com.baidu.searchbox.video.download;

public class JsCallbackRunnable implements Runnable {
    public final String callback;
    public final String params;
    public final VGetDownUrlJSInterface webInterface;

    public JsCallbackRunnable(VGetDownUrlJSInterface jsInterface, String callback, String params) {
        this.webInterface = jsInterface;
        this.callback = callback;
        this.params = params;
    }

    @Override
    public void run() {
        // 转义参数，防止破坏JS字符串或注入JS代码
        String escaped = params == null ? null : params.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
        webInterface.mWebView.loadUrl("javascript:" + callback + "('" + escaped + "')");
    }
}
