/*
 * Base callbacks for a web view's page loads, which an owner subclasses to override only the
 * events it cares about. Each body is empty except two queries with fixed answers and three that
 * settle a handler or message at once.
 */
package com.baidu.browser.sailor;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Message;

import com.baidu.webkit.sdk.HttpAuthHandler;
import com.baidu.webkit.sdk.SslErrorHandler;
import com.baidu.webkit.sdk.WebResourceResponse;

/**
 * Told of a {@link BdSailorWebView}'s page loads. The defaults load every URL in the view, refuse
 * certificate errors and auth requests, and do not resend forms.
 */
public class BdSailorWebViewClient {

    public boolean shouldOverrideUrlLoading(BdSailorWebView view, String url) {
        return false;
    }

    /**
     * Supplies no response of its own, so no request is replaced by one built here.
     */
    public WebResourceResponse shouldInterceptRequest(BdSailorWebView view, String url) {
        return null;
    }

    public void onPageStarted(BdSailorWebView view, String url, Bitmap favicon) {
    }

    public void onPageFinished(BdSailorWebView view, String url) {
    }

    public void onLoadResource(BdSailorWebView view, String url) {
    }

    public void onReceivedError(BdSailorWebView view, int errorCode, String description,
            String failingUrl) {
    }

    public void onReceivedSslError(BdSailorWebView view, SslErrorHandler handler,
            SslError error) {
        // Settled at once with cancel, so the connection with the failing certificate is not
        // continued; an override replaces this choice.
        handler.cancel();
    }

    public void onReceivedHttpAuthRequest(BdSailorWebView view, HttpAuthHandler handler,
            String host, String realm) {
        handler.cancel();
    }

    public void doUpdateVisitedHistory(BdSailorWebView view, String url, boolean isReload) {
    }

    public void onFormResubmission(BdSailorWebView view, Message dontResend, Message resend) {
        // sendToTarget dispatches the dontResend message to its handler, and resend is left
        // unsent, so the form is not posted a second time.
        dontResend.sendToTarget();
    }
}
