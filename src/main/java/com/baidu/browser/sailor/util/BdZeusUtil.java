package com.baidu.browser.sailor.util;

import android.content.Context;

/**
 * What the browser engine knows of the web kernel. Pages render in Android's own WebView: the
 * kernel is never loaded.
 */
public final class BdZeusUtil {
    private BdZeusUtil() {
    }

    public static boolean isWebkitLoaded() {
        return false;
    }

    /** The URL that the engine's config loaders fetch; no kernel parameters are added. */
    public static String processUrl(String url, Context context) {
        return url;
    }
}
