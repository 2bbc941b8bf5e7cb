package com.baidu.browser.sailor;

import com.baidu.webkit.sdk.WebView;

/**
 * Told of the web kernel's text-selection and long-press events. Pages render in Android's own
 * WebView here, which reports none of them, so these stay unfired.
 */
public class BdSailorWebChromeClientExt {

    public void performLongClickExt(BdSailorWebView view, WebView.HitTestResult hitTestResult,
            int x, int y) {
    }

    public void showSelectionActionDialogExt(BdSailorWebView view, int left, int top, int right,
            int bottom, String selection) {
    }

    public void hideSelectionActionDialogExt(BdSailorWebView view) {
    }
}
