/*
 * Builds the feed request URL and posts the lock-screen card request as a form POST, handing the
 * parsed card group to the caller's callback asynchronously. requestLockScreens relies on
 * buildRequestUrl for the address and picks its cookie setup from the URL scheme.
 */
package com.baidu.searchbox.lockscreen.net;

import com.baidu.searchbox.common.util.UrlUtils;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.http.HttpManager;
import com.baidu.searchbox.http.callback.ResponseCallback;
import com.baidu.searchbox.http.cookie.CookieManager;
import com.baidu.searchbox.lockscreen.LockScreenGlobals;
import com.baidu.searchbox.lockscreen.model.LockScreenCardGroup;

import java.util.Map;

public final class LockScreenHttpClient {

    public static void requestLockScreens(Map<String, String> headers,
                                          Map<String, String> params, ResponseCallback<LockScreenCardGroup> callback){
        // The headers map is merged into the URL through UrlUtils.addParam rather than set as
        // request headers. The command is fixed at "202", the same key the flow parser reads under
        // data.
        String url = UrlUtils.addParam(buildRequestUrl("202"), headers);
        // Only https URLs get a cookie manager from the lock-screen context; other URLs are posted
        // without one. Both branches send the same params and pass the response to
        // executeAsyncOnUIBack.
        if (url.startsWith("https://")) {
            CookieManager cookieMgr = LockScreenGlobals.getLockScreenContext().createCookieManager(true, false);
            HttpManager.getDefault(LockScreenGlobals.getAppContext())
                    .postFormRequest()
                    .url(url)
                    .params(params)
                    .cookieManager(cookieMgr)
                    .build()
                    .executeAsyncOnUIBack(callback);
        } else {
            HttpManager.getDefault(LockScreenGlobals.getAppContext())
                    .postFormRequest()
                    .url(url)
                    .params(params)
                    .build()
                    .executeAsyncOnUIBack(callback);
        }
    }

    /**
     * Appends action=feed and cmd=<cmd> to the base URL, then passes the result through the
     * lock-screen context's processUrl, so the returned string is whatever processUrl yields.
     */
    public static String buildRequestUrl(String cmd) {
        String url = UrlUtils.addParam(
                UrlUtils.addParam(AppConfig.getBaseUrlAll(), "action", "feed"),
                "cmd", cmd);

        return LockScreenGlobals.getLockScreenContext().processUrl(url);
    }

}
