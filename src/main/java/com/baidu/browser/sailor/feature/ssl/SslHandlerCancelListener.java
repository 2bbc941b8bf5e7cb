/*
 * Cancel callback for the SSL error dialog: cancelling it without a button calls cancel on the
 * held SslErrorHandler, the same outcome as that dialog's cancel button.
 */
package com.baidu.browser.sailor.feature.ssl;

import android.content.DialogInterface;

import com.baidu.webkit.sdk.SslErrorHandler;

public class SslHandlerCancelListener implements DialogInterface.OnCancelListener {

    public final SslWarningFeature feature;
    public final SslErrorHandler handler;

    public SslHandlerCancelListener(SslWarningFeature feature,
            SslErrorHandler handler) {
        this.feature = feature;
        this.handler = handler;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        handler.cancel();
    }

}
