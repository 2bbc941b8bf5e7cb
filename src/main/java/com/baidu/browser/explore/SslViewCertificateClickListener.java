/*
 * Button listener that, on click, passes its four captured values unchanged to a static
 * WebDialogController method; the pressed button index only reaches the interception hook.
 */
package com.baidu.browser.explore;

import android.content.DialogInterface;
import android.net.http.SslError;

import com.baidu.browser.sailor.BdSailorWebView;
import com.baidu.titan.runtime.Interceptable;
import com.baidu.webkit.sdk.SslErrorHandler;

/**
 * Shows the certificate details for the error through the owner and leaves the handler unanswered.
 */
public class SslViewCertificateClickListener implements DialogInterface.OnClickListener {
    /**
     * Static hook shared by all instances; while it is null, every click runs the default action.
     */
    public static Interceptable $ic;
    public final SslError mError;
    public final SslErrorHandler mSslHandler;
    public final WebDialogController mOwner;
    public final BdSailorWebView mWebView;

    /**
     * Values are stored as given, without null checks, and read only when the button is pressed.
     */
    public SslViewCertificateClickListener(WebDialogController owner, BdSailorWebView view, SslErrorHandler handler, SslError error) {
        this.mOwner = owner;
        this.mWebView = view;
        this.mSslHandler = handler;
        this.mError = error;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        Interceptable interceptable = $ic;
        // A set hook that returns non-null takes over the click and the certificate dialog is not
        // opened; a null result falls through to the default action.
        if (interceptable == null || interceptable.invokeLI(7849, this, dialog, whichButton) == null) {
            WebDialogController.openCertificateDialog(this.mOwner, this.mWebView, this.mSslHandler, this.mError);
        }
    }
}
