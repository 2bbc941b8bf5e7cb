package com.baidu.browser.sailor.webkit;

import android.content.Context;

/**
 * Hands out the web views that a multi-web-view control opens pages in, all made on the context
 * it was first set up with.
 */
public final class WebViewPool {
    private static Context sContext;

    private WebViewPool() {
    }

    public static synchronized void init(Context context) {
        if (sContext == null && context != null) {
            sContext = context;
        }
    }

    /** A new web view; init must have run first. */
    public static synchronized BdWebView acquire() {
        if (sContext == null) {
            throw new IllegalStateException("WebViewPool.init was not called");
        }
        return new BdWebView(sContext);
    }
}
