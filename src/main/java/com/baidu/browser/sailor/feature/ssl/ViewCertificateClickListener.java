/*
 * Handles the view-certificate button of the page info dialog. In page info mode it reopens the
 * SSL warning dialog with the handler and error held in the feature's pending fields; otherwise it
 * shows the page's own certificate, and does nothing if the page has none.
 */
package com.baidu.browser.sailor.feature.ssl;

import android.content.DialogInterface;

import com.baidu.browser.sailor.webkit.BdWebView;

public class ViewCertificateClickListener implements DialogInterface.OnClickListener {

    public final SslWarningFeature feature;
    public final boolean pageInfoMode;
    public final BdWebView webView;

    public ViewCertificateClickListener(SslWarningFeature feature,
            boolean pageInfoMode, BdWebView webView) {
        this.feature = feature;
        this.pageInfoMode = pageInfoMode;
        this.webView = webView;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (pageInfoMode) {
            SslWarningFeature.forwardShowSslWarning(feature, webView,
                    SslWarningFeature.getPendingHandler(feature),
                    SslWarningFeature.getPendingError(feature));
        } else if (null != webView.getCertificate()) {
            SslWarningFeature.forwardShowCertificate(feature, webView);
        }
    }

}
