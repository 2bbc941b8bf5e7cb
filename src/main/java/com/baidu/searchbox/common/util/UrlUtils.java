package com.baidu.searchbox.common.util;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Patterns;

import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Reads and changes the query parameters of URLs and tells URLs from other text.
 */
public final class UrlUtils {
    /** scheme://... where the scheme is letters, digits, '+', '-' or '.'. */
    private static final Pattern SCHEME_URL = Pattern.compile("^[a-zA-Z][a-zA-Z0-9+.\\-]*://.+");

    private UrlUtils() {
    }

    /** Appends key=value to the URL's query (the value as given). */
    public static String addParam(String url, String key, String value) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(key)) {
            return url;
        }
        String fragment = "";
        int hash = url.indexOf('#');
        if (hash >= 0) {
            fragment = url.substring(hash);
            url = url.substring(0, hash);
        }
        StringBuilder sb = new StringBuilder(url);
        if (url.indexOf('?') < 0) {
            sb.append('?');
        } else if (!url.endsWith("?") && !url.endsWith("&")) {
            sb.append('&');
        }
        sb.append(key).append('=').append(value == null ? "" : value);
        return sb.append(fragment).toString();
    }

    public static String addParam(String url, Map<String, String> params) {
        if (params == null) {
            return url;
        }
        for (Map.Entry<String, String> entry : params.entrySet()) {
            url = addParam(url, entry.getKey(), entry.getValue());
        }
        return url;
    }

    /** Removes every query parameter whose name is in keys. */
    public static String deleteParam(String url, Set<String> keys) {
        if (TextUtils.isEmpty(url) || keys == null || keys.isEmpty()) {
            return url;
        }
        int q = url.indexOf('?');
        if (q < 0) {
            return url;
        }
        String fragment = "";
        int hash = url.indexOf('#', q);
        String query = hash >= 0 ? url.substring(q + 1, hash) : url.substring(q + 1);
        if (hash >= 0) {
            fragment = url.substring(hash);
        }
        StringBuilder kept = new StringBuilder();
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq >= 0 ? pair.substring(0, eq) : pair;
            if (keys.contains(name)) {
                continue;
            }
            if (kept.length() > 0) {
                kept.append('&');
            }
            kept.append(pair);
        }
        String base = url.substring(0, q);
        return (kept.length() > 0 ? base + "?" + kept : base) + fragment;
    }

    /** The value of key in the URL's query ("k=v&..."), or null. */
    public static String getUrlField(String url, String key) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        int q = url.indexOf('?');
        String query = q >= 0 ? url.substring(q + 1) : url;
        int hash = query.indexOf('#');
        if (hash >= 0) {
            query = query.substring(0, hash);
        }
        return getUrlField(query, key, "=", "&");
    }

    /** The value of key in text made of pairs split by pairSeparator, key and value by kvSeparator. */
    public static String getUrlField(String text, String key, String kvSeparator, String pairSeparator) {
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(key)) {
            return null;
        }
        for (String pair : text.split(Pattern.quote(pairSeparator))) {
            int sep = pair.indexOf(kvSeparator);
            if (sep > 0 && key.equals(pair.substring(0, sep))) {
                return pair.substring(sep + kvSeparator.length());
            }
        }
        return null;
    }

    /** True for http(s) URLs and for text that reads as a web address. */
    public static boolean isUrl(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        String s = text.trim();
        if (s.contains(" ")) {
            return false;
        }
        String lower = s.toLowerCase();
        if (lower.startsWith("http://") || lower.startsWith("https://")) {
            return true;
        }
        return Patterns.WEB_URL.matcher(s).matches() && s.contains(".");
    }

    /** True when the text has a scheme and a host that Uri can parse. */
    public static boolean isValidUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url.trim());
        return !TextUtils.isEmpty(uri.getScheme()) && !TextUtils.isEmpty(uri.getHost());
    }

    /** True for any scheme://... text, such as baiduboxapp://... */
    public static boolean isSchemeUrl(String url) {
        return !TextUtils.isEmpty(url) && SCHEME_URL.matcher(url.trim()).matches();
    }

    /**
     * The URL without its query and without one trailing '/', so that two forms of one address
     * compare equal; null stays null.
     */
    public static String normalizeUrl(String url) {
        if (url == null) {
            return null;
        }
        int index = url.indexOf('?');
        if (index > 0) {
            url = url.substring(0, index);
        }
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }
}
