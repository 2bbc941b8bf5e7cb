/*
 * View-certificate button of the SSL error dialog. It keeps the handler and error of that dialog
 * and passes them to showSslWarningDialog, which lists the error's flags beside its certificate
 * and stores both as the feature's pending pair for the page info dialog.
 */
package com.baidu.browser.sailor.feature.ssl;

import android.content.DialogInterface;
import android.net.http.SslError;

import com.baidu.browser.sailor.webkit.BdWebView;
import com.baidu.webkit.sdk.SslErrorHandler;

public class WarningCertificateClickListener implements DialogInterface.OnClickListener {

    public final SslWarningFeature feature;
    public final BdWebView webView;
    public final SslErrorHandler handler;
    public final SslError error;

    public WarningCertificateClickListener(SslWarningFeature feature,
            BdWebView webView, SslErrorHandler handler, SslError error) {
        this.feature = feature;
        this.webView = webView;
        this.handler = handler;
        this.error = error;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SslWarningFeature.forwardShowSslWarning(feature, webView, handler, error);
    }

}
