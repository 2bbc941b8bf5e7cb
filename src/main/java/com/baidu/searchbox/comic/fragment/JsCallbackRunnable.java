/*
 * Runs a named JavaScript function in the fragment's web view, passing params as one single-quoted
 * string argument; nothing happens when the fragment has no browser web view.
 */
package com.baidu.searchbox.comic.fragment;

public class JsCallbackRunnable implements Runnable {
    public final ComicWebFragment comicWebFragment;

    private final String callback;
    private final String params;

    public JsCallbackRunnable(ComicWebFragment comicWebFragment, String callback, String params) {
        this.comicWebFragment = comicWebFragment;
        this.callback = callback;
        this.params = params;
    }

    @Override
    public void run() {
        if (ComicWebFragment.getBrowserWebView(comicWebFragment) != null) {
            // Escape params so they stay inside the single-quoted JS string literal
            String escapedParams = params == null ? null : params.replace("\\", "\\\\").replace("'", "\\'")
                    .replace("\n", "\\n").replace("\r", "\\r");
            // For callback onDone and params it's, this builds javascript:onDone('it\'s'); a null
            // params puts the text null inside the quotes.
            String callbackFunction = "javascript:" + callback + "('" + escapedParams + "')";
            ComicWebFragment.getBrowserWebView(comicWebFragment).getWebView().evaluateJavascript(callbackFunction, null);
        }
    }
}
