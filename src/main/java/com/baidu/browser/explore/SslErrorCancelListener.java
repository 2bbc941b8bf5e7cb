/*
 * Cancels the pending SSL request when its dialog is cancelled, so the load with the certificate
 * error does not continue.
 */
package com.baidu.browser.explore;

import android.content.DialogInterface;

import com.baidu.titan.runtime.Interceptable;
import com.baidu.webkit.sdk.SslErrorHandler;

public class SslErrorCancelListener implements DialogInterface.OnCancelListener {
    public static Interceptable $ic;
    public final SslErrorHandler mSslHandler;
    public final WebDialogController mOwner;

    public SslErrorCancelListener(WebDialogController owner, SslErrorHandler handler) {
        this.mOwner = owner;
        this.mSslHandler = handler;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(7845, this, dialog) == null) {
            // Unlike the certificate-dialog listeners, this neither clears the owner's SSL fields
            // nor reports the error again.
            this.mSslHandler.cancel();
        }
    }
}
