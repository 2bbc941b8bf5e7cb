// Stand-in for the web kernel SDK (an outside engine that no registry serves), backed by Android's WebView.
package com.baidu.webkit.sdk;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

/**
 * Stand-in for the web kernel SDK's WebChromeClient (the kernel is an outside engine that no
 * registry serves). {@link WebView} hands on Android's progress, title, icon, full-screen view and
 * file chooser callbacks to it;
 * the kernel's own selection and long-press callbacks are never fired, because no kernel is
 * loaded.
 */
public class WebChromeClient {

    /** Called back when a page's full-screen view is to be hidden. */
    public interface CustomViewCallback {
        void onCustomViewHidden();
    }

    /** What a page's file input asks for. */
    public abstract static class FileChooserParams {
        public abstract String[] getAcceptTypes();

        public abstract boolean isCaptureEnabled();
    }

    public void onProgressChanged(WebView view, int newProgress) {
    }

    public void onReceivedTitle(WebView view, String title) {
    }

    public void onReceivedIcon(WebView view, Bitmap icon) {
    }

    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return false;
    }

    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        return false;
    }

    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue,
            JsPromptResult result) {
        return false;
    }

    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture,
            android.os.Message resultMsg) {
        return false;
    }

    public void onCloseWindow(WebView window) {
    }

    public void onGeolocationPermissionsShowPrompt(String origin,
            GeolocationPermissions.Callback callback) {
    }

    public void onGeolocationPermissionsHidePrompt() {
    }

    public void onShowCustomView(View view, CustomViewCallback callback) {
    }

    public void onHideCustomView() {
    }

    public View getVideoLoadingProgressView() {
        return null;
    }

    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
            FileChooserParams fileChooserParams) {
        return false;
    }

    public void performLongClick(WebView view, WebView.HitTestResult result, int x, int y) {
    }

    public void showSelectionActionDialog(WebView view, int left, int top, int right, int bottom,
            String selection) {
    }

    public void hideSelectionActionDialog(WebView view) {
    }

    public void copyText(WebView view, String text) {
    }

    /** The kernel's text magnifier: Android's web view has none, so there is nothing to hide. */
    public void hideMagnifier(WebView view, int x, int y) {
    }
}
