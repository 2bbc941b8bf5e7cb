/*
 * Cancel callback of the SSL warning dialog. It first clears the feature's pending handler and
 * error, so a page info dialog still in warning mode cannot reopen this warning, then shows the
 * SSL error dialog again with the handler and error it kept.
 */
package com.baidu.browser.sailor.feature.ssl;

import android.content.DialogInterface;
import android.net.http.SslError;

import com.baidu.browser.sailor.webkit.BdWebView;
import com.baidu.webkit.sdk.SslErrorHandler;

public class WarningDismissListener implements DialogInterface.OnCancelListener {

    public final SslWarningFeature feature;
    public final BdWebView webView;
    public final SslErrorHandler handler;
    public final SslError error;

    public WarningDismissListener(SslWarningFeature feature,
            BdWebView webView, SslErrorHandler handler, SslError error) {
        this.feature = feature;
        this.webView = webView;
        this.handler = handler;
        this.error = error;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        SslWarningFeature.setPendingHandler(feature, null);
        SslWarningFeature.setPendingError(feature, null);
        feature.showSslErrorDialog(webView, handler, error);
    }

}
