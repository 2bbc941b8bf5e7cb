/*
 * Moves cookies between HTTP requests and responses and the browser kernel's shared cookie store,
 * and does nothing unless the browser has been initialized. Outgoing Apache requests get their
 * Cookie header from the store, optionally with one key replaced. Set-Cookie headers from Apache
 * or OkHttp responses are written into the store, and any cookie containing a BDUSS entry is
 * dropped and counted as a statistics event unless the account flag is set. The manual setters
 * write a single cookie string under the same BDUSS rule and then check whether an existing BDUSS
 * cookie on a fixed URL is still present. Each path can optionally flush the store with
 * CookieSyncManager.
 */
package com.baidu.searchbox.net;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.android.app.account.BoxSapiAccountSync;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.searchbox.ng.browser.init.BrowserInitializer;
import com.baidu.webkit.sdk.CookieManager;
import com.baidu.webkit.sdk.CookieSyncManager;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpUriRequest;

public final class CookieUtils {
    public static final boolean DEBUG = (AppContextHolder.GLOBAL_DEBUG & true);

    /**
     * When the store has no cookie for the URL, the request is left untouched, so any Cookie
     * header set earlier is kept.
     */
    public static void attachCookie(String url, HttpUriRequest request) {
        if (BrowserInitializer.getInstance(AppContextHolder.getAppContext()).isInitialized()) {
            String cookie = CookieManager.getInstance().getCookie(url);
            if (!TextUtils.isEmpty(cookie)) {
                request.setHeader("Cookie", cookie);
            }
        }
    }

    /**
     * Rebuilds the stored cookie string with key set to value. Entries are compared by their
     * trimmed name, and an entry that does not split into exactly one name and one value is copied
     * unchanged. For example, stored "a=1; b=2" with key "b" and value "3" gives "a=1;b=3". Key
     * "c" instead gives "a=1; b=2;c=3", because unmatched entries keep their leading space and the
     * join uses ";" alone.
     */
    public static void replaceRequestCookie(String url, HttpUriRequest request, String key, String value) {
        if (BrowserInitializer.getInstance(AppContextHolder.getAppContext()).isInitialized()) {
            String originalCookie = CookieManager.getInstance().getCookie(url);
            // With no stored cookie at all, no header is set, so the new pair is not sent either.
            if (!TextUtils.isEmpty(originalCookie)) {
                String[] splits = originalCookie.split(";");
                boolean isFinded = false;
                ArrayList<String> cookies = new ArrayList<String>();
                for (String keyValue : splits) {
                    String[] ret = keyValue.trim().split("=");
                    if (ret.length == 2 && TextUtils.equals(key, ret[0])) {
                        cookies.add(key + "=" + value);
                        isFinded = true;
                    } else {
                        cookies.add(keyValue);
                    }
                }
                if (!isFinded) {
                    cookies.add(key + "=" + value);
                }
                String needSetCookie = "";
                for (int i = 0; i < cookies.size(); i++) {
                    if (i == 0) {
                        needSetCookie += cookies.get(i);
                    } else {
                        needSetCookie += ";" + cookies.get(i);
                    }
                }
                request.setHeader("Cookie", needSetCookie);
            }
        }
    }

    /**
     * Both public store methods pass false for the account flag, so cookies arriving through them
     * never write BDUSS into the store.
     */
    public static void storeResponseCookies(String url, HttpResponse httpResponse, boolean isSyncCookie, String testCookieLog) {
        saveHttpResponseCookies(url, httpResponse, isSyncCookie, testCookieLog, false);
    }

    public static void storeResponseCookies(String url, Response response, boolean isSyncCookie, String testCookieLog) {
        saveOkHttpResponseCookies(url, response, isSyncCookie, testCookieLog, false);
    }

    private static void saveHttpResponseCookies(String url, HttpResponse httpResponse, boolean isSyncCookie, String testCookieLog, boolean isStoreAccount) {
        if (BrowserInitializer.getInstance(AppContextHolder.getAppContext()).isInitialized()) {
            Header[] headers = httpResponse.getHeaders("Set-Cookie");
            if (headers != null && headers.length > 0) {
                CookieManager cookieManager = CookieManager.getInstance();
                for (Header header : headers) {
                    if (header != null) {
                        String value = header.getValue();
                        if (!TextUtils.isEmpty(value)) {
                            // When isStoreAccount is true, BDUSS cookies go through. Otherwise
                            // each such header is skipped and reported, while the other headers in
                            // the same response are still stored.
                            if (isStoreAccount || !CookieUtils.hasBduss(value)) {
                                cookieManager.setCookie(url, value);
                            } else {
                                if (DEBUG) {
                                    Log.e("SearchBoxCookieUtils", "HttpRequest Set Bduss Cookie Error!");
                                }
                                StatisticsHelper.onEvent(AppContextHolder.getAppContext(), "016629", "1");
                            }
                        }
                    }
                }
                // The account check runs once, after all headers are written, and only when BDUSS
                // cookies were allowed in.
                if (isStoreAccount) {
                    BoxSapiAccountSync.getInstance(AppContextHolder.getAppContext()).syncCheck();
                }
                if (isSyncCookie) {
                    CookieSyncManager.getInstance().sync();
                }
            }
        }
    }

    /**
     * Follows the same flow as saveHttpResponseCookies, but for OkHttp responses, where headers()
     * yields the raw Set-Cookie strings. In debug builds the rejected URL and cookie are also
     * logged.
     */
    private static void saveOkHttpResponseCookies(String url, Response httpResponse, boolean isSyncCookie, String testCookieLog, boolean isStoreAccount) {
        if (BrowserInitializer.getInstance(AppContextHolder.getAppContext()).isInitialized()) {
            List<String> cookies = httpResponse.headers("Set-Cookie");
            if ((cookies != null) && cookies.size() > 0) {
                CookieManager cookieManager = CookieManager.getInstance();
                for (String cookie : cookies) {
                    if (!TextUtils.isEmpty(cookie)) {
                        if (isStoreAccount || !CookieUtils.hasBduss(cookie)) {
                            cookieManager.setCookie(url, cookie);
                        } else {
                            if (DEBUG) {
                                Log.e("SearchBoxCookieUtils", "HttpRequest Set Bduss Cookie Error!");
                                Log.e("SearchBoxCookieUtils", "url:" + url + "\nCookie:" + cookie);
                            }
                            StatisticsHelper.onEvent(AppContextHolder.getAppContext(), "016629", "1");
                        }
                    }
                }
                if (isStoreAccount) {
                    BoxSapiAccountSync.getInstance(AppContextHolder.getAppContext()).syncCheck();
                }
                if (isSyncCookie) {
                    CookieSyncManager.getInstance().sync();
                }
            }
        }
    }

    public static void setCookieManualNoBdussOperate(String url, String cookieValue, boolean isSyncCookie, String testCookieLog) {
        setCookieManual(url, cookieValue, isSyncCookie, testCookieLog, false);
    }

    public static void setCookieManualWithBdussOperate(String url, String cookieValue, boolean isSyncCookie, String testCookieLog) {
        setCookieManual(url, cookieValue, isSyncCookie, testCookieLog, true);
    }

    private static void setCookieManual(String url, String cookieValue, boolean isSyncCookie, String testCookieLog, boolean isStoreAccount) {
        if (BrowserInitializer.getInstance(AppContextHolder.getAppContext()).isInitialized()) {
            // The BDUSS state is sampled before the write so that a loss caused by this write can
            // be detected.
            boolean testCookie = hasBdussCookie();
            // When isStoreAccount is false, a value carrying BDUSS is dropped silently here:
            // nothing is written, reported or synced.
            if (isStoreAccount || !CookieUtils.hasBduss(cookieValue)) {
                CookieManager.getInstance().setCookie(url, cookieValue);
                boolean testCookieMiddle = hasBdussCookie();
                boolean testCookieAfter = hasBdussCookie();
                // report when an existing BDUSS cookie got lost by this write
                if (testCookie && (!testCookieMiddle || !testCookieAfter)) {
                    Log.e("SearchBoxCookieUtils", "testCookieMiddle:" + testCookieMiddle + "|testCookieAfter" + testCookieAfter);
                    // The caller's testCookieLog string is sent as the event value.
                    StatisticsHelper.onEvent(AppContextHolder.getAppContext(), "016629", testCookieLog);
                }
                if (isSyncCookie) {
                    CookieSyncManager.getInstance().sync();
                }
            }
        }
    }

    public static boolean hasBdussCookie() {
        // This checks the cookies of one fixed URL, not any URL passed in by a caller.
        return CookieUtils.hasBduss(CookieManager.getInstance().getCookie("http://m.baidu.com"));
    }

    public static boolean hasBduss(String cookie) {
        // This is a case-insensitive substring test: "BDUSS=abc; path=/" yields true, and null or
        // empty input yields false.
        return !TextUtils.isEmpty(cookie) && cookie.toLowerCase().indexOf("bduss=") >= 0;
    }

}
