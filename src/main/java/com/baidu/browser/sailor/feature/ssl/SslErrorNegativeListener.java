/*
 * Handles the negative button of an SSL warning dialog the same way a cancel is handled. If
 * shouldReport was set at construction, the web view and the owner's pending handler and error,
 * read at click time, go to SslWarningFeature.forwardShowSslWarning.
 */
package com.baidu.browser.sailor.feature.ssl;

import android.content.DialogInterface;

import com.baidu.browser.sailor.webkit.BdWebView;
import com.baidu.titan.runtime.Interceptable;

public class SslErrorNegativeListener implements DialogInterface.OnClickListener {
    public static Interceptable $ic;

    public final boolean shouldReport;
    public final BdWebView webView;
    public final SslWarningFeature owner;

    public SslErrorNegativeListener(SslWarningFeature featureImpl,
            boolean shouldReport, BdWebView webView) {
        this.owner = featureImpl;
        this.shouldReport = shouldReport;
        this.webView = webView;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Interceptable interceptable = $ic;
        // The which argument is only handed to the hook; the body ignores which button was
        // pressed.
        if (interceptable == null || interceptable.invokeLI(11982, this, dialog, which) == null) {
            if (shouldReport) {
                SslWarningFeature.forwardShowSslWarning(owner, webView,
                        SslWarningFeature.getPendingHandler(owner), SslWarningFeature.getPendingError(owner));
            }
        }
    }
}
