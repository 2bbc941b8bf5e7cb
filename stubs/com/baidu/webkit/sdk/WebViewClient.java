// Stand-in for the web kernel SDK (an outside engine that no registry serves), backed by Android's WebView.
package com.baidu.webkit.sdk;

import android.graphics.Bitmap;
import android.net.http.SslError;

import java.util.HashMap;

/**
 * Stand-in for the web kernel SDK's WebViewClient (the kernel is an outside engine that no
 * registry serves). {@link WebView} hands on Android's WebViewClient callbacks to it; the kernel's
 * own extra callbacks are never fired, because no kernel is loaded.
 */
public class WebViewClient {

    public enum InteractionType {
        INPUT, CONTENT_CHANGE, FORM_SUBMIT
    }

    public enum SecurityLevel {
        UNCERTAIN, SECURE, WARNING, DANGEROUS, FORBIDDEN
    }

    public enum WebSiteType {
        UNKNOWN, FAKEBAIDU
    }

    /** What the kernel knows of a site. */
    public static class WebSiteInfo {
        private final WebSiteType mType;
        private final String mName;

        public WebSiteInfo(WebSiteType type, String name) {
            mType = type;
            mName = name;
        }

        public WebSiteType getWebSiteType() {
            return mType;
        }

        public String getWebSiteName() {
            return mName;
        }
    }

    /** The kernel's security verdict on a page. */
    public static class SecurityInfo {
        private final SecurityLevel mLevel;
        private final WebSiteInfo mSiteInfo;

        public SecurityInfo(SecurityLevel level, WebSiteInfo siteInfo) {
            mLevel = level;
            mSiteInfo = siteInfo;
        }

        public SecurityLevel getSecurityLevel() {
            return mLevel;
        }

        public WebSiteInfo getWebSiteInfo() {
            return mSiteInfo;
        }
    }

    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
    }

    public void onAbortResourceRequest(WebView view, String url, String resourceType, long id) {
    }

    public void onCheckHasManifestAndServiceWorker(WebView view, String url, String manifestUrl,
            boolean isServiceWorker) {
    }

    public void onFirstLayoutDid(WebView view, String url) {
    }

    public void onFirstPaintDid(WebView view, String url) {
    }

    public void onFirstScreenPaintFinished(WebView view, String invalidations, int invalidateCount,
            int contentPixelsChanged, int contentPixelsTotal, int newHeight, int newArea) {
    }

    public String onGetErrorContent(WebView view, int errorCode, String description,
            String failingUrl) {
        return null;
    }

    public void onHyperLink(WebView view, String sourceUrl, String destUrl) {
    }

    public void onKeywordExtension(WebView view, String originalUrl, String url) {
    }

    public void onFormResubmission(WebView view, android.os.Message dontResend,
            android.os.Message resend) {
        dontResend.sendToTarget();
    }

    public void onPageFinished(WebView view, String url) {
    }

    public void onPageFinishedDid(WebView view, String url, HashMap<String, String> rules,
            HashMap<String, String> stats) {
    }

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    public void onPreloadUrlFound(WebView view, String linkUrl) {
    }

    public void onReceivedClientCertRequest(WebView view, ClientCertRequest request, String host) {
        request.cancel();
    }

    public void onReceivedError(WebView view, int errorCode, String description,
            String failingUrl) {
    }

    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host,
            String realm) {
        handler.cancel();
    }

    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        handler.cancel();
    }

    public void onRestoreFromPageCacheDid(WebView view, String url) {
    }

    public void onSecurityCheckResult(WebView view, String url, SecurityInfo info) {
    }

    public void onUserInteraction(WebView view, String url, InteractionType type) {
    }

    /** The page's answer to a video event of the kernel's player; no kernel player runs here. */
    public String resolveVideoEvent(int event, String param) {
        return null;
    }

    public void onZeusVideoInfo(WebView view, String pageUrl, String url, Object videoinfo) {
    }

    public boolean shouldAbortResourceRequest(WebView view, String url, String resourceType,
            long id) {
        return false;
    }

    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        return null;
    }

    public boolean shouldKeywordExtension(WebView view, String url) {
        return false;
    }

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    public boolean shouldShowSubject(WebView view, String curUrl, String title, String url) {
        return false;
    }
}
