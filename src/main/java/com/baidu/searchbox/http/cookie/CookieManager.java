package com.baidu.searchbox.http.cookie;

import java.util.List;

/** Decides which cookies a request sends and keeps the cookies its response sets. */
public interface CookieManager {
    boolean shouldAcceptCookie(String url, String cookie);

    boolean shouldSendCookie(String url, String cookie);

    void storeCookie(String url, List<String> cookies);

    String getCookie(String url);
}
