package com.baidu.searchbox.util;

/**
 * Moves plain http addresses to https when the server's switch says so.
 */
public final class UrlRewriteUtils {
    private static final String KEY_REWRITE = "url_rewrite_https";

    private UrlRewriteUtils() {
    }

    public static boolean isRewriteEnabled() {
        return PreferenceUtils2.getBoolean(KEY_REWRITE, false);
    }

    public static String rewriteUrl(String url) {
        if (url != null && url.startsWith("http://")) {
            return "https://" + url.substring("http://".length());
        }
        return url;
    }
}
