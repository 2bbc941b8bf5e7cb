/*
 * Positive-button callback for the certificate dialog: a click returns the user to the page info
 * dialog in its plain mode (forWarning false), the same as cancelling that dialog.
 */
package com.baidu.browser.sailor.feature.ssl;

import android.content.DialogInterface;

import com.baidu.browser.sailor.webkit.BdWebView;

public class CertificateOkListener implements DialogInterface.OnClickListener {
    public final SslWarningFeature feature;
    public final BdWebView webView;

    public CertificateOkListener(SslWarningFeature feature, BdWebView webView) {
        this.feature = feature;
        this.webView = webView;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SslWarningFeature.forwardShowPageInfo(feature, webView, false);
    }

}
