/*
 * Button handler that proceeds with a pending SSL request despite its certificate error.
 */
package com.baidu.browser.explore;

import android.content.DialogInterface;

import com.baidu.titan.runtime.Interceptable;
import com.baidu.webkit.sdk.SslErrorHandler;

public class SslProceedClickListener implements DialogInterface.OnClickListener {
    public static Interceptable $ic;
    public final SslErrorHandler mSslHandler;
    public final WebDialogController mOwner;

    public SslProceedClickListener(WebDialogController owner, SslErrorHandler handler) {
        this.mOwner = owner;
        this.mSslHandler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLI(7851, this, dialog, whichButton) == null) {
            // Lets the load continue; unlike the certificate-dialog listeners, no owner state is
            // changed here.
            this.mSslHandler.proceed();
        }
    }
}
