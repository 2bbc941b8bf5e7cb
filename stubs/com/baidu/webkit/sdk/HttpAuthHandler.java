// Stand-in for the web kernel SDK (an outside engine that no registry serves), backed by Android's WebView.
package com.baidu.webkit.sdk;

/**
 * Stand-in for the web kernel SDK's HttpAuthHandler (the kernel is an outside engine that no
 * registry serves): the answer to a page's HTTP auth request, handed on to Android's handler.
 */
public class HttpAuthHandler {
    private final android.webkit.HttpAuthHandler mHandler;

    public HttpAuthHandler(android.webkit.HttpAuthHandler handler) {
        mHandler = handler;
    }

    public void proceed(String username, String password) {
        if (mHandler != null) {
            mHandler.proceed(username, password);
        }
    }

    public void cancel() {
        if (mHandler != null) {
            mHandler.cancel();
        }
    }
}
