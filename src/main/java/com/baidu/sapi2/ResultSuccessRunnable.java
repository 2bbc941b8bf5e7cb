/*
 * Delivers a message string to onSuccess of the web view's result callback, and does nothing when
 * no result callback is set. The message is fixed when the runnable is built, so the runnable can
 * run later with that same text.
 */
package com.baidu.sapi2;

import com.baidu.titan.runtime.Interceptable;

public class ResultSuccessRunnable implements Runnable {
    public static Interceptable $ic;
    public final SapiWebView$2 parent;
    public final String message;

    public ResultSuccessRunnable(SapiWebView$2 sapiWebView$2, String str) {
        this.parent = sapiWebView$2;
        this.message = str;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(31988, this) == null) {
            if (SapiWebView.getResultCallback(this.parent.webView) != null) {
                SapiWebView.getResultCallback(this.parent.webView).onSuccess(this.message);
            }
        }
    }
}
