/*
 * Holds the do-nothing defaults of the chrome callbacks that BdSailorWebView's ChromeClientAdapter
 * forwards, with the outer BdSailorWebView in place of the kernel view. For the methods that
 * return boolean, the adapter passes the result back to the kernel as the handled flag. Subclasses
 * override only the events they need.
 */
package com.baidu.browser.sailor;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.view.View;

import com.baidu.webkit.sdk.GeolocationPermissions;
import com.baidu.webkit.sdk.JsPromptResult;
import com.baidu.webkit.sdk.JsResult;
import com.baidu.webkit.sdk.ValueCallback;
import com.baidu.webkit.sdk.WebChromeClient;
import com.baidu.webkit.sdk.WebStorage;

/**
 * Told of a {@link BdSailorWebView}'s progress, title, icon, dialogs, windows and full-screen
 * views. The defaults leave each to the web view: they return false, so the page's own default
 * applies.
 */
public class BdSailorWebChromeClient {

    public void onProgressChanged(BdSailorWebView view, int newProgress) {
    }

    /** By default the quota stays as it is. */
    public void onReachedMaxAppCacheSize(BdSailorWebView view, long spaceNeeded, long totalUsedQuota,
            WebStorage.QuotaUpdater quotaUpdater) {
        // Passes the quota already in use back as the new quota, so spaceNeeded is not granted:
        // with 5 MB used and 1 MB more needed, the quota is set to 5 MB.
        quotaUpdater.updateQuota(totalUsedQuota);
    }

    public void onReceivedTitle(BdSailorWebView view, String title) {
    }

    public void onReceivedIcon(BdSailorWebView view, Bitmap icon) {
    }

    /**
     * The adapter hands this false back to the kernel, which then shows its own alert; a subclass
     * that returns true must itself confirm or cancel the result.
     */
    public boolean onJsAlert(BdSailorWebView view, String url, String message, JsResult result) {
        return false;
    }

    public boolean onJsConfirm(BdSailorWebView view, String url, String message,
            JsResult result) {
        return false;
    }

    /**
     * Not reached when the view's settings turn prompts off: the adapter then cancels the result
     * itself and reports the prompt as handled.
     */
    public boolean onJsPrompt(BdSailorWebView view, String url, String message,
            String defaultValue, JsPromptResult result) {
        return false;
    }

    /**
     * False tells the kernel that no new window was made; a subclass that returns true takes on
     * resultMsg.
     */
    public boolean onCreateWindow(BdSailorWebView view, boolean isDialog, boolean isUserGesture,
            Message resultMsg) {
        return false;
    }

    public void onCloseWindow(BdSailorWebView view) {
    }

    /**
     * The default never calls back, so the page's request is left unanswered. The adapter has
     * already asked the host to start locating before this runs.
     */
    public void onGeolocationPermissionsShowPrompt(BdSailorWebView view, String origin,
            GeolocationPermissions.Callback callback) {
    }

    public void onGeolocationPermissionsHidePrompt(BdSailorWebView view) {
    }

    /**
     * The adapter calls this overload, the one without an orientation, and drops its result
     * because the kernel's callback returns void.
     */
    public boolean onShowCustomView(BdSailorWebView view, View customView,
            WebChromeClient.CustomViewCallback callback) {
        return false;
    }

    public boolean onShowCustomView(BdSailorWebView view, View customView,
            int requestedOrientation, WebChromeClient.CustomViewCallback callback) {
        return false;
    }

    public boolean onHideCustomView(BdSailorWebView view) {
        return false;
    }

    public View getVideoLoadingProgressView(BdSailorWebView view) {
        return null;
    }

    /**
     * The adapter returns this value to the kernel. With false, no chooser is shown and
     * filePathCallback is not used.
     */
    public boolean onShowFileChooser(BdSailorWebView view, ValueCallback<Uri[]> filePathCallback,
            WebChromeClient.FileChooserParams fileChooserParams) {
        return false;
    }

    public void openFileChooser(BdSailorWebView view, ValueCallback<Uri> uploadFile,
            String acceptType, String capture) {
    }

    public void onOffsetsForFullscreenChanged(BdSailorWebView view, float topControlsOffsetYPix,
            float bottomControlsOffsetYPix, float contentOffsetYPix) {
    }
}
