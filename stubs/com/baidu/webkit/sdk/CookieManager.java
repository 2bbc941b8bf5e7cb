// Stand-in for the web kernel SDK (an outside engine that no registry serves), backed by Android's WebView.
package com.baidu.webkit.sdk;

/**
 * Stand-in for the web kernel SDK's CookieManager (the kernel is an outside engine that no
 * registry serves): cookies are kept by Android's CookieManager.
 */
public class CookieManager {
    private static CookieManager sInstance;

    protected CookieManager() {
    }

    public static synchronized CookieManager getInstance() {
        if (sInstance == null) {
            sInstance = new CookieManager();
        }
        return sInstance;
    }

    public void setCookie(String url, String value) {
        android.webkit.CookieManager.getInstance().setCookie(url, value);
    }

    public String getCookie(String url) {
        return android.webkit.CookieManager.getInstance().getCookie(url);
    }

    public boolean hasCookies() {
        return android.webkit.CookieManager.getInstance().hasCookies();
    }

    public void setAcceptThirdPartyCookies(WebView webView, boolean accept) {
        android.webkit.CookieManager.getInstance().setAcceptThirdPartyCookies(webView.getSystemWebView(), accept);
    }
}
