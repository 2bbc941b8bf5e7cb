/*
 * Adapts the HTTP stack's CookieManager interface to the browser kernel's cookie store.
 * shouldAcceptCookie filters out empty cookies and, unless syncAccount is set, BDUSS cookies.
 * storeCookie and getCookie optionally initialize the browser first, then write to or read from
 * the store, and do nothing if it is still not initialized. The two flags set at construction
 * decide whether a store triggers an account check and a sync flush.
 */
package com.baidu.searchbox.net;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.android.app.account.BoxSapiAccountSync;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.searchbox.http.cookie.CookieManager;
import com.baidu.searchbox.ng.browser.init.BrowserInitializer;
import com.baidu.webkit.sdk.CookieSyncManager;

import java.util.List;

public class SearchBoxCookieManager implements CookieManager {
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;
    public boolean initBeforeUse;
    public boolean syncAccount;
    public boolean syncCookies;

    public SearchBoxCookieManager(boolean syncCookies, boolean syncAccount) {
        // initBeforeUse defaults to true, so every store and read first asks the browser to
        // initialize.
        this(syncCookies, syncAccount, true);
    }

    public SearchBoxCookieManager(boolean syncCookies, boolean syncAccount, boolean initBeforeUse) {
        this.syncCookies = syncCookies;
        this.syncAccount = syncAccount;
        this.initBeforeUse = initBeforeUse;
    }

    @Override
    public boolean shouldAcceptCookie(String httpUrl, String cookie) {
        boolean accept = !TextUtils.isEmpty(cookie);
        // BDUSS cookies are only accepted when account sync is enabled
        if (accept && !this.syncAccount && CookieUtils.hasBduss(cookie)) {
            accept = false;
            StatisticsHelper.onEvent(AppContextHolder.getAppContext(), "016629", "1");
        }
        return accept;
    }

    @Override
    public boolean shouldSendCookie(String httpUrl, String cookie) {
        // Every stored cookie is sent; no per-URL filtering happens here.
        return true;
    }

    @Override
    public void storeCookie(String httpUrl, List<String> cookies) {

        if (DEBUG) {
            Log.d("SearchBoxCookieManager", "storeCookie httpUrl: " + httpUrl);
            Log.d("SearchBoxCookieManager", "storeCookie cookies: " + cookies);
        }
        if (this.initBeforeUse) {
            BrowserInitializer.getInstance(AppContextHolder.getAppContext()).init();
        }
        // The BDUSS check in shouldAcceptCookie is not repeated here, so every string in the list
        // is written as given.
        if (BrowserInitializer.getInstance(AppContextHolder.getAppContext()).isInitialized() && cookies != null && cookies.size() > 0) {
            com.baidu.webkit.sdk.CookieManager cookieManager = com.baidu.webkit.sdk.CookieManager.getInstance();
            for (String cookie : cookies) {
                cookieManager.setCookie(httpUrl, cookie);
            }
            if (this.syncAccount) {
                BoxSapiAccountSync.getInstance(AppContextHolder.getAppContext()).syncCheck();
            }
            if (this.syncCookies) {
                CookieSyncManager.getInstance().sync();
            }
        }

    }

    @Override
    public String getCookie(String httpUrl) {
        String cookie = null;
        if (DEBUG) {
            Log.d("SearchBoxCookieManager", "getCookie httpUrl: " + httpUrl);
        }
        if (this.initBeforeUse) {
            BrowserInitializer.getInstance(AppContextHolder.getAppContext()).init();
        }
        if (BrowserInitializer.getInstance(AppContextHolder.getAppContext()).isInitialized()) {
            cookie = com.baidu.webkit.sdk.CookieManager.getInstance().getCookie(httpUrl);
            if (DEBUG) {
                Log.d("SearchBoxCookieManager", "getCookie cookie : " + cookie);
            }
        }
        // This is null when the browser could not be initialized; otherwise it is whatever the
        // store returns for the URL.
        return cookie;
    }
}
