package com.baidu.searchbox.qrcode.utils;

import android.text.TextUtils;

/**
 * Reads query parameters from a uri string as written (not decoded).
 */
public final class BdUtil {

    private BdUtil() {
    }

    /**
     * @return the value of the first key=value pair of the uri's query (before any '#'), "" for a
     *         key with no '=', or null when the key is absent
     */
    public static String getQueryParameter(String uri, String key) {
        if (TextUtils.isEmpty(uri) || TextUtils.isEmpty(key)) {
            return null;
        }
        int start = uri.indexOf('?');
        if (start < 0) {
            return null;
        }
        int end = uri.indexOf('#', start);
        String query = end < 0 ? uri.substring(start + 1) : uri.substring(start + 1, end);
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            if (key.equals(name)) {
                return eq < 0 ? "" : pair.substring(eq + 1);
            }
        }
        return null;
    }
}
