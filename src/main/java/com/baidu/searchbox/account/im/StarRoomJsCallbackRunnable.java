package com.baidu.searchbox.account.im;

public class StarRoomJsCallbackRunnable implements Runnable {
    public final String callback;
    public final String params;
    public final EnterStarRoomJsInterface owner;

    public StarRoomJsCallbackRunnable(EnterStarRoomJsInterface owner, String callback, String params) {
        this.owner = owner;
        this.callback = callback;
        this.params = params;
    }

    @Override
    public void run() {
        // Without a web view the page callback is dropped silently.
        if (owner.mBdSailorWebView != null) {
            // Escape the values so they cannot break out of the single-quoted JS string literals;
            // the callback name is resolved as a dotted property path starting at window.
            String quotedCallback = escapeJsString(callback);
            String quotedParams = escapeJsString(params);
            owner.mBdSailorWebView.loadUrl("javascript:(function(){var p='" + quotedCallback
                    + "'.split('.'),o=window,t=window;for(var i=0;i<p.length;i++){t=o;o=o[p[i]];}"
                    + "o.call(t,'" + quotedParams + "');})()");
        }
    }

    /**
     * String.valueOf turns null into "null". Backslashes are doubled first so the ones added for
     * quotes are not doubled again. For example, it's becomes it\'s. "%" becomes \x25 because a
     * javascript: URL is percent-decoded before it runs.
     */
    private static String escapeJsString(String value) {
        return String.valueOf(value).replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r").replace("%", "\\x25");
    }
}
