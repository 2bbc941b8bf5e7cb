/*
 * Continue button of the SSL error dialog: a click calls proceed on the SslErrorHandler, letting
 * the load go on despite the errors the dialog listed.
 */
package com.baidu.browser.sailor.feature.ssl;

import android.content.DialogInterface;

import com.baidu.webkit.sdk.SslErrorHandler;

public class WarningProceedClickListener implements DialogInterface.OnClickListener {

    public final SslWarningFeature feature;
    public final SslErrorHandler handler;

    public WarningProceedClickListener(SslWarningFeature feature,
            SslErrorHandler handler) {
        this.feature = feature;
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        handler.proceed();
    }

}
