/*
 * Handles the proceed button of an SSL warning dialog. It clears the owner's pending handler and
 * error, then asks the owner to show its SSL error dialog for the handler and error captured when
 * this listener was built.
 */
package com.baidu.browser.sailor.feature.ssl;

import android.content.DialogInterface;
import android.net.http.SslError;

import com.baidu.browser.sailor.webkit.BdWebView;
import com.baidu.titan.runtime.Interceptable;
import com.baidu.webkit.sdk.SslErrorHandler;

public class SslErrorProceedListener implements DialogInterface.OnClickListener {
    public static Interceptable $ic;

    public final BdWebView webView;
    public final SslErrorHandler handler;
    public final SslError error;
    public final SslWarningFeature owner;

    public SslErrorProceedListener(SslWarningFeature featureImpl,
            BdWebView webView, SslErrorHandler handler, SslError error) {
        this.owner = featureImpl;
        this.webView = webView;
        this.handler = handler;
        this.error = error;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLI(11978, this, dialog, which) == null) {
            // Clearing comes first and changes state shared on the owner, so a later cancel or
            // negative listener on the same owner reads null pending values. The values passed on
            // below come from this listener's own fields.
            SslWarningFeature.setPendingHandler(owner, null);
            SslWarningFeature.setPendingError(owner, null);
            owner.showSslErrorDialog(webView, handler, error);
        }
    }
}
