/*
 * Cancel button of the SSL error dialog: a click calls cancel on the SslErrorHandler, the same
 * outcome as cancelling that dialog through SslHandlerCancelListener.
 */
package com.baidu.browser.sailor.feature.ssl;

import android.content.DialogInterface;

import com.baidu.webkit.sdk.SslErrorHandler;

public class WarningCancelClickListener implements DialogInterface.OnClickListener {

    public final SslWarningFeature feature;
    public final SslErrorHandler handler;

    public WarningCancelClickListener(SslWarningFeature feature,
            SslErrorHandler handler) {
        this.feature = feature;
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        handler.cancel();
    }

}
