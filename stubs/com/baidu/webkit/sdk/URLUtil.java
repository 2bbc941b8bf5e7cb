// Stand-in for the web kernel SDK (an outside engine that no registry serves), backed by Android's WebView.
package com.baidu.webkit.sdk;

/**
 * Stand-in for the web kernel SDK's URLUtil (the kernel is an outside engine that no registry
 * serves). Its static calls go to the system-backed implementation,
 * com.baidu.webkit.sdk.system.URLUtilImpl, as with a kernel that is not loaded.
 */
public abstract class URLUtil {
    private static URLUtil sImpl;

    private static synchronized URLUtil impl() {
        if (sImpl == null) {
            sImpl = new com.baidu.webkit.sdk.system.URLUtilImpl();
        }
        return sImpl;
    }

    public static String guessFileName(String url, String contentDisposition, String mimeType) {
        return impl().guessFileNameImpl(url, contentDisposition, mimeType);
    }

    protected abstract boolean isValidUrlImpl(String url);

    protected abstract boolean isAssetUrlImpl(String url);

    protected abstract boolean isCookielessProxyUrImpll(String url);

    protected abstract boolean isDataUrlImpl(String url);

    protected abstract boolean isJavaScriptUrlImpl(String url);

    protected abstract boolean isAboutUrlImpl(String url);

    protected abstract boolean isHttpUrlImpl(String url);

    protected abstract boolean isHttpsUrlImpl(String url);

    protected abstract boolean isNetworkUrlImpl(String url);

    protected abstract boolean isFileUrlImpl(String url);

    protected abstract boolean isContentUrlImpl(String url);

    protected abstract String composeSearchUrlImpl(String inQuery, String template,
            String queryPlaceHolder);

    protected abstract String guessUrlImpl(String inUrl);

    protected abstract String guessFileNameImpl(String url, String contentDisposition,
            String mimeType);

    protected abstract String stripAnchorImpl(String url);

    protected abstract boolean verifyURLEncodingImpl(String url);

    protected abstract String parseContentDispositionImpl(String contentDisposition);

    protected abstract byte[] decodeImpl(byte[] url) throws IllegalArgumentException;
}
