package com.baidu.webkit.sdk;

import android.graphics.Bitmap;

/**
 * Stand-in for the web kernel SDK's WebChromeClient (the kernel is an outside engine that no
 * registry serves). {@link WebView} hands on Android's progress, title and icon callbacks to it;
 * the kernel's own selection and long-press callbacks are never fired, because no kernel is
 * loaded.
 */
public class WebChromeClient {

    public void onProgressChanged(WebView view, int newProgress) {
    }

    public void onReceivedTitle(WebView view, String title) {
    }

    public void onReceivedIcon(WebView view, Bitmap icon) {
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
}
