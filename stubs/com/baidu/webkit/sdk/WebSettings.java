// Stand-in for the web kernel SDK (an outside engine that no registry serves), backed by Android's WebView.
package com.baidu.webkit.sdk;

import android.content.Context;

/**
 * Stand-in for the web kernel SDK's WebSettings (the kernel is an outside engine that no registry
 * serves). A view's settings are handed on to Android's WebSettings of the WebView that renders
 * it. The kernel-wide switches (proxy, free flow, client IP, traffic saving) have no kernel to
 * go to: they are kept where a caller reads them back, and otherwise do nothing.
 */
public class WebSettings {

    public enum ZoomDensity {
        FAR, MEDIUM, CLOSE
    }

    public enum ProxyType {
        NO_PROXY, SPDYANDOVERSEAS_PROXY
    }

    public enum RenderPriority {
        NORMAL, HIGH, LOW
    }

    public static final int LOAD_DEFAULT = -1;
    public static final int LOAD_CACHE_ELSE_NETWORK = 1;
    public static final int LOAD_NO_CACHE = 2;
    public static final int LOAD_CACHE_ONLY = 3;

    private static boolean sPageCacheEnabled;
    private static ProxyType sProxyType = ProxyType.NO_PROXY;

    private final android.webkit.WebSettings mSettings;

    public WebSettings(android.webkit.WebSettings settings) {
        mSettings = settings;
    }

    public static String getDefaultUserAgent(Context context) {
        return android.webkit.WebSettings.getDefaultUserAgent(context);
    }

    public static boolean getPageCacheEnabled() {
        return sPageCacheEnabled;
    }

    public static void setClientIP(String ip) {
    }

    public static void setFreeFlow(boolean freeFlow) {
    }

    public static void setProxyType(ProxyType type) {
        sProxyType = type;
    }

    public static ProxyType getProxyType() {
        return sProxyType;
    }

    /** The kernel's night mode: Android's web view has none, so nothing changes. */
    public void setNightModeEnabled(boolean enabled) {
    }

    public void setImagesEnabled(boolean enabled) {
        mSettings.setBlockNetworkImage(!enabled);
    }

    public void setLoadsImagesAutomatically(boolean enabled) {
        mSettings.setLoadsImagesAutomatically(enabled);
    }

    public void setJavaScriptEnabled(boolean enabled) {
        mSettings.setJavaScriptEnabled(enabled);
    }

    public void setDomStorageEnabled(boolean enabled) {
        mSettings.setDomStorageEnabled(enabled);
    }

    public void setUserAgentString(String ua) {
        mSettings.setUserAgentString(ua);
    }

    public String getUserAgentString() {
        return mSettings.getUserAgentString();
    }

    public void setTextZoom(int textZoom) {
        mSettings.setTextZoom(textZoom);
    }

    public int getTextZoom() {
        return mSettings.getTextZoom();
    }

    public void setRenderPriority(RenderPriority priority) {
    }
}
