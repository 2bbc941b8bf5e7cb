/*
 * Runnable that calls a named JavaScript function in the frame activity's web view, passing params
 * as its single string argument.
 */
package com.baidu.searchbox.video;

public class JsCallbackRunnable implements Runnable {

    public final VideoFrameBaseActivity frameActivity;
    public final String callback;
    public final String params;

    public JsCallbackRunnable(VideoFrameBaseActivity frameActivity, String callback, String params) {
        this.frameActivity = frameActivity;
        this.callback = callback;
        this.params = params;
    }

    @Override
    public void run() {
        // Builds a javascript: URL, for example cb('a\'b') for callback cb and params a'b; a null
        // params gives the text null inside the quotes, because the escape helper returns null.
        frameActivity.mWebView.loadUrl("javascript:" + callback + "('" + escapeJsString(params) + "')");
    }

    // Escapes text for use inside a single-quoted JavaScript string literal.
    private static String escapeJsString(String text) {
        if (text == null) {
            return null;
        }
        // Backslashes are doubled first, so the backslashes added later for quotes and line breaks
        // are not doubled again.
        return text.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
    }
}
