// Stand-in for the web kernel SDK (an outside engine that no registry serves), backed by Android's WebView.
package com.baidu.webkit.sdk;

/**
 * Stand-in for the web kernel SDK's JsResult (the kernel is an outside engine that no registry
 * serves): the user's answer to a page's alert or confirm, handed on to Android's JsResult.
 */
public class JsResult {
    private final android.webkit.JsResult mResult;

    public JsResult(android.webkit.JsResult result) {
        mResult = result;
    }

    public void confirm() {
        if (mResult != null) {
            mResult.confirm();
        }
    }

    public void cancel() {
        if (mResult != null) {
            mResult.cancel();
        }
    }
}
