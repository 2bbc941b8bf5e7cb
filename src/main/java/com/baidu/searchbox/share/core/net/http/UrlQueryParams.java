package com.baidu.searchbox.share.core.net.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Query parameters of a url, kept in the order they were put; a second put of a name replaces its
 * value.
 */
public class UrlQueryParams {
    private final Map<String, String> mParams = new LinkedHashMap<String, String>();

    public void put(String name, String value) {
        if (name != null && value != null) {
            mParams.put(name, value);
        }
    }

    /** "name=value&..." with names and values url-encoded as UTF-8. */
    public String getQueryString() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : mParams.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(encode(entry.getKey())).append('=').append(encode(entry.getValue()));
        }
        return sb.toString();
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }
}
