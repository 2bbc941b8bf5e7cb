// Stand-in for the turbonet network library (a Chromium network stack that no registry serves): the stack is not here, so every request fails as if the server were not reachable.
package com.baidu.turbonet.net;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class UrlResponseInfo {
    private final String url;
    private final int httpStatusCode;
    private final List<Map.Entry<String, String>> headers;

    UrlResponseInfo(String url, int httpStatusCode, List<Map.Entry<String, String>> headers) {
        this.url = url;
        this.httpStatusCode = httpStatusCode;
        this.headers = headers;
    }

    public String getUrl() {
        return url;
    }

    /** 0 when no response came. */
    public int getHttpStatusCode() {
        return httpStatusCode;
    }

    public List<Map.Entry<String, String>> getAllHeadersAsList() {
        return Collections.unmodifiableList(headers);
    }

    public Map<String, List<String>> getAllHeaders() {
        Map<String, List<String>> map = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        for (Map.Entry<String, String> entry : headers) {
            List<String> values = map.get(entry.getKey());
            if (values == null) {
                values = new ArrayList<>();
                map.put(entry.getKey(), values);
            }
            values.add(entry.getValue());
        }
        return map;
    }
}
