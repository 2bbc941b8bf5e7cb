package com.baidu.browser.sailor;

import com.baidu.webkit.sdk.WebViewClient;

/**
 * Told of the web kernel's extra page events (first paint, page cache, security checks). Pages
 * render in Android's own WebView here, which reports none of them, so these stay unfired.
 */
public class BdSailorWebViewClientExt {

    /** Kinds of native view that an error page may be shown in. */
    public enum ENativeViewType {
        ERRORPAGE, SSLERRORPAGE
    }

    public void antiHijackSignExt(BdSailorWebView view, String url) {
    }

    public void onAbortResourceRequest(BdSailorWebView view, String url, String mime,
            long expectedSize) {
    }

    public void onCheckHasManifestAndServiceWorker(BdSailorWebView view, String manifestUrl,
            String appId, boolean checkResult) {
    }

    public void onFirstLayoutDidExt(BdSailorWebView view, String url) {
    }

    public void onFirstPaintDidExt(BdSailorWebView view, String url) {
    }

    public void onFirstScreenPaintFinishedExt(BdSailorWebView view, String url) {
    }

    public void onGoPreloadForwardExt(BdSailorWebView view) {
    }

    public void onPageBackOrForwardExt(BdSailorWebView view, int step) {
    }

    public void onRestoreFromPageCacheDid(BdSailorWebView view, String url) {
    }

    public void onSecurityCheckResultExt(BdSailorWebView view, String url,
            WebViewClient.SecurityInfo securityInfo) {
    }

    public void onUrlRedirectedExt(BdSailorWebView view, String fromUrl, String toUrl) {
    }

    public void onReinputErrorUrlExt(BdSailorWebView view) {
    }

    public void onShowCommentPanelExt(BdSailorWebView view, String title, String content) {
    }

    public void onShowValidateComponentExt(BdSailorWebView view, String title, String content) {
    }

    public void onGoBackOrForwardAnimationStart(BdSailorWebView view, int index) {
    }

    public void onGoBackOrForwardAnimationFinish(BdSailorWebView view, int index) {
    }
}
