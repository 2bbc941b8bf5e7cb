/*
 * Dialog cancel callback for the certificate dialog: when that dialog is cancelled instead of
 * answered, it reopens the page info dialog through the feature, with forWarning set to false.
 */
package com.baidu.browser.sailor.feature.ssl;

import android.content.DialogInterface;

import com.baidu.browser.sailor.webkit.BdWebView;

public class CertificateCancelListener implements DialogInterface.OnCancelListener {

    public final SslWarningFeature feature;
    public final BdWebView webView;

    public CertificateCancelListener(SslWarningFeature feature,
            BdWebView webView) {
        this.feature = feature;
        this.webView = webView;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        SslWarningFeature.forwardShowPageInfo(feature, webView, false);
    }

}
