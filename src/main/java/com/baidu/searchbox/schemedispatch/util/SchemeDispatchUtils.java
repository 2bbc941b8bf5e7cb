package com.baidu.searchbox.schemedispatch.util;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Which links a light browser page may load itself. Web schemes and the app's own scheme stay
 * inside; a link to another app's scheme is dropped unless it is the page itself (the screen's URL
 * or the page now shown) loading again.
 */
public final class SchemeDispatchUtils {

    private static final String[] INNER_SCHEMES = {"http", "https", "file", "about", "javascript", "data",
            "blob", "baiduboxapp"};

    private SchemeDispatchUtils() {
    }

    /** True when url is the screen's own URL (pageUrl) or the page now shown (originUrl). */
    public static boolean shouldBlockUrl(Context context, String pageUrl, String url, String originUrl) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return TextUtils.equals(url, pageUrl) || TextUtils.equals(url, originUrl);
    }

    /** True when url's scheme is a web scheme or the app's own; originUrl is the page now shown. */
    public static boolean isInnerScheme(String url, String originUrl) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        if (scheme == null) {
            return false;
        }
        for (String inner : INNER_SCHEMES) {
            if (inner.equalsIgnoreCase(scheme)) {
                return true;
            }
        }
        return false;
    }
}
