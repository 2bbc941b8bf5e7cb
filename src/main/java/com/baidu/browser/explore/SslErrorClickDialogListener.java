/*
 * Button handler on the certificate dialog with the same effect as SslErrorCancelDialogListener.
 * It clears the owner's stored certificate dialog, view, handler and error. It then gives the
 * original error back to the web view client's onReceivedSslError.
 */
package com.baidu.browser.explore;

import android.content.DialogInterface;
import android.net.http.SslError;

import com.baidu.browser.sailor.BdSailorWebView;
import com.baidu.titan.runtime.Interceptable;
import com.baidu.webkit.sdk.SslErrorHandler;

public class SslErrorClickDialogListener implements DialogInterface.OnClickListener {
    public static Interceptable $ic;
    public final SslError mError;
    public final SslErrorHandler mSslHandler;
    public final WebDialogController mOwner;
    public final BdSailorWebView mWebView;

    public SslErrorClickDialogListener(WebDialogController owner, BdSailorWebView view, SslErrorHandler handler, SslError error) {
        this.mOwner = owner;
        this.mWebView = view;
        this.mSslHandler = handler;
        this.mError = error;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLI(7855, this, dialog, whichButton) == null) {
            // The four fields are cleared together, so the owner is not left holding a dialog
            // without its handler or error.
            WebDialogController.setSslCertDialog(this.mOwner, null);
            WebDialogController.setSslView(this.mOwner, null);
            WebDialogController.setSslErrorHandler(this.mOwner, null);
            WebDialogController.setSslError(this.mOwner, null);
            // The handler is neither proceeded nor cancelled here; the client receives it still
            // pending, together with the same SslError.
            this.mWebView.getWebViewClient().onReceivedSslError(this.mWebView, this.mSslHandler, this.mError);
        }
    }
}
