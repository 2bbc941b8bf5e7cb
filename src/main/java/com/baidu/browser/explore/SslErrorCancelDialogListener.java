/*
 * Runs when the certificate dialog is cancelled. It clears the owner's stored SSL dialog, view,
 * handler and error, then reports the same error to the web view's client again. The decision is
 * handed back to the client's SSL error handling, and the request stays undecided in this
 * listener.
 */
package com.baidu.browser.explore;

import android.content.DialogInterface;
import android.net.http.SslError;

import com.baidu.browser.sailor.BdSailorWebView;
import com.baidu.titan.runtime.Interceptable;
import com.baidu.webkit.sdk.SslErrorHandler;

public class SslErrorCancelDialogListener implements DialogInterface.OnCancelListener {
    public static Interceptable $ic;
    public final SslError mError;
    public final SslErrorHandler mSslHandler;
    public final WebDialogController mOwner;
    public final BdSailorWebView mWebView;

    public SslErrorCancelDialogListener(WebDialogController owner, BdSailorWebView view, SslErrorHandler handler, SslError error) {
        this.mOwner = owner;
        this.mWebView = view;
        this.mSslHandler = handler;
        this.mError = error;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(7853, this, dialog) == null) {
            // Clearing all four fields before the client call means the owner holds no stale SSL
            // state while onReceivedSslError runs again.
            WebDialogController.setSslCertDialog(this.mOwner, null);
            WebDialogController.setSslView(this.mOwner, null);
            WebDialogController.setSslErrorHandler(this.mOwner, null);
            WebDialogController.setSslError(this.mOwner, null);
            // Passes the original handler and error, so the same pending request is offered again
            // instead of being proceeded or cancelled here.
            this.mWebView.getWebViewClient().onReceivedSslError(this.mWebView, this.mSslHandler, this.mError);
        }
    }
}
