/*
 * Handles the cancel of an SSL warning dialog. When built with shouldReport true, it passes its
 * web view to SslWarningFeature.forwardShowSslWarning, together with the owner's pending SSL
 * handler and error. Otherwise it does nothing.
 */
package com.baidu.browser.sailor.feature.ssl;

import android.content.DialogInterface;

import com.baidu.browser.sailor.webkit.BdWebView;
import com.baidu.titan.runtime.Interceptable;

public class SslErrorCancelListener implements DialogInterface.OnCancelListener {
    public static Interceptable $ic;

    public final boolean shouldReport;
    public final BdWebView webView;
    public final SslWarningFeature owner;

    public SslErrorCancelListener(SslWarningFeature featureImpl,
            boolean shouldReport, BdWebView webView) {
        this.owner = featureImpl;
        this.shouldReport = shouldReport;
        this.webView = webView;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        Interceptable interceptable = $ic;
        // A non-null result from the static hook replaces the body. The pending handler and error
        // are read from the owner when the cancel happens, not when the listener was built.
        if (interceptable == null || interceptable.invokeL(11980, this, dialog) == null) {
            if (shouldReport) {
                SslWarningFeature.forwardShowSslWarning(owner, webView,
                        SslWarningFeature.getPendingHandler(owner), SslWarningFeature.getPendingError(owner));
            }
        }
    }
}
