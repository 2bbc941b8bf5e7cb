/*
 * Sends the feed's HTTP form posts and picks the HttpManager they go through. Most entry points
 * build their URL with buildFeedUrl from a cmd value and merge caller parameters into the query
 * string. For https URLs they attach the feed cookie manager, then run the request with
 * executeAsyncOnUIBack. getHttpManager chooses, on every call, between the default manager and a
 * lazily created feed-only one, based on useOwnHttpManager, which the static initializer sets when
 * the class loads.
 */
package com.baidu.searchbox.feed.net;

import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.common.util.UrlUtils;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.ad.model.FeedAdResponse;
import com.baidu.searchbox.feed.model.FeedItemGroup;
import com.baidu.searchbox.feed.model.FeedItemSubGroup;
import com.baidu.searchbox.feed.model.FeedDataHolder;
import com.baidu.searchbox.feed.model.FeedModelGroup;
import com.baidu.searchbox.http.HttpManager;
import com.baidu.searchbox.http.callback.ResponseCallback;
import com.baidu.searchbox.http.callback.StatResponseCallback;
import com.baidu.searchbox.http.cookie.CookieManager;
import com.baidu.searchbox.http.statistics.NetworkStat;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedRequester {

    public static final boolean DEBUG = FeedState.GLOBAL_DEBUG;
    /**
     * Feed-only manager, created on first use under the class lock; volatile so the unlocked null
     * check in getHttpManager sees a fully built instance.
     */
    public static volatile HttpManager feedHttpManager = null;
    /**
     * Set by the static initializer; while false, getHttpManager returns the default manager.
     */
    public static boolean useOwnHttpManager = false;

    static {
        // The remote switch is read first and the debug preference is ORed in, so either one being
        // true enables the own manager.
        useOwnHttpManager = FeedState.getFeedContext().getSwitchConfig().getSwitch("feed_http_manager", false);
        useOwnHttpManager = useOwnHttpManager || shouldUseOwnHttpManager();
        if (DEBUG) {
            Log.e("FeedRequester", "Feed own http manager AB switcher --> " + useOwnHttpManager);
        }
    }

    private static boolean shouldUseOwnHttpManager() {
        // When DEBUG is false this returns false without reading the preference, because &&
        // short-circuits.
        return DEBUG && PreferenceManager
                .getDefaultSharedPreferences(FeedState.getAppContext())
                .getBoolean("KEY_FEED_HTTP_MANAGER_SWITCH", false);
    }

    /**
     * post form
     */
    public static void postFeedRequest(Map<String, String> feedHttpParams, Map<String, String> postParams, ResponseCallback<FeedModelGroup> responseCallback) {
        // feedHttpParams go into the URL query while postParams form the body; only https URLs get
        // the feed cookie manager.
        String finalUrl = UrlUtils.addParam(buildFeedUrl("183"), feedHttpParams);
        if (finalUrl.startsWith("https://")) {
            CookieManager cookieManager = FeedState.getFeedContext().getCookieManager(true,false);
            getHttpManager().postFormRequest().url(finalUrl).params(postParams).cookieManager(cookieManager).build().executeAsyncOnUIBack(responseCallback);
        } else {
            getHttpManager().postFormRequest().url(finalUrl).params(postParams).build().executeAsyncOnUIBack(responseCallback);
        }
    }

    /**
     * Same shape as postFeedRequest but with cmd 100, statistics enabled on the request, and a
     * StatResponseCallback run through executeStatUIBack.
     */
    public static void postStatFeedRequest(Map<String, String> feedHttpParams, Map<String, String> postParams, StatResponseCallback<FeedModelGroup> responseCallback) {
        String finalUrl = UrlUtils.addParam(buildFeedUrl("100"), feedHttpParams);
        if (finalUrl.startsWith("https://")) {
            CookieManager cookieManager = FeedState.getFeedContext().getCookieManager(true,false);
            getHttpManager().postFormRequest().url(finalUrl).params(postParams).cookieManager(cookieManager).enableStat(true).build().executeStatUIBack(responseCallback);
        } else {
            getHttpManager().postFormRequest().url(finalUrl).params(postParams).enableStat(true).build().executeStatUIBack(responseCallback);
        }
    }
    /**
     * post json(change to post form)
     * @throws JSONException
     */
    public static void postWithHeaders(String url, boolean urlNeedProcess, String header, String param, ResponseCallback<String> responseCallback) throws JSONException {
        FeedState.getAppContext();
        // The url is processed only when asked, and the https check below applies to the processed
        // URL.
        if (urlNeedProcess) {
            url = FeedState.getFeedContext().processUrl(url);
        }
        // header and param must be JSON object text; malformed input throws JSONException here,
        // before any request is sent.
        Map<String, String> head = parseJsonToMap(header);
        Map<String, String> body = parseJsonToMap(param);
        if(url.startsWith("https://")){
            CookieManager cookieManager = FeedState.getFeedContext().getCookieManager(true,false);
            getHttpManager().postFormRequest().url(url).headers(head).params(body).cookieManager(cookieManager).build().executeAsyncOnUIBack(responseCallback);
        }else{
            getHttpManager().postFormRequest().url(url).headers(head).params(body).build().executeAsyncOnUIBack(responseCallback);
        }
    }

    public static void postSecondaryFeed(Map<String, String> feedHttpParams, Map<String, String> postParams, ResponseCallback<FeedItemGroup> responseCallback) {
        String finalUrl = UrlUtils.addParam(buildFeedUrl("105"), feedHttpParams);
        // Unlike the other feed posts, this one attaches the cookie manager whatever the URL
        // scheme.
        CookieManager cookieManager = FeedState.getFeedContext().getCookieManager(true,false);
        getHttpManager().postFormRequest().url(finalUrl).params(postParams).cookieManager(cookieManager).build().executeAsyncOnUIBack(responseCallback);
    }

    public static void postFeedConfig(Map<String, String> feedHttpParams, ResponseCallback<FeedItemSubGroup> responseCallback) {
        // No query parameters are added here; feedHttpParams are sent as the form body, and no
        // cookie manager is set.
        String finalUrl = buildFeedUrl("106");
        getHttpManager().postFormRequest().url(finalUrl).params(feedHttpParams).build().executeAsyncOnUIBack(responseCallback);
    }

    /**
     * 根据输入url进行访问
     */
    public static void postToUrl(String url, boolean urlNeedProcess, Map<String,String> postParams, ResponseCallback<FeedDataHolder> responseCallback) {
        // Empty or unparsable URLs, and any exception while checking them, end the call silently,
        // so the callback is never invoked in those cases.
        try {
            if (TextUtils.isEmpty(url)) {
                return;
            }
            if (HttpUrl.parse(url) == null) {
                return;
            }

        } catch (Exception e) {
            return;
        }
        if (urlNeedProcess) {
            url = FeedState.getFeedContext().processUrl(url);
        }
        // postParams are appended to the URL query rather than sent as a form body, and the built
        // request sets no form params.
        String finalUrl = UrlUtils.addParam(url,postParams);
        if (finalUrl.startsWith("https://")) {
            CookieManager cookieManager = FeedState.getFeedContext().getCookieManager(true,false);
            getHttpManager().postFormRequest().url(finalUrl).cookieManager(cookieManager).build().executeAsyncOnUIBack(responseCallback);
        } else {
            getHttpManager().postFormRequest().url(finalUrl).build().executeAsyncOnUIBack(responseCallback);
        }
    }

    public static void postFeedChannel(Map<String, String> feedHttpParams, Map<String, String> postParams,
                                       ResponseCallback<FeedAdResponse> responseCallback) {
        // Same as postFeedRequest with cmd 207, with the callback typed for a FeedAdResponse.
        String finalUrl = UrlUtils.addParam(buildFeedUrl("207"), feedHttpParams);
        if (finalUrl.startsWith("https://")) {
            CookieManager cookieManager = FeedState.getFeedContext().getCookieManager(true,false);
            getHttpManager().postFormRequest().url(finalUrl).params(postParams).cookieManager(cookieManager).build().executeAsyncOnUIBack(responseCallback);
        }else {
            getHttpManager().postFormRequest().url(finalUrl).params(postParams).build().executeAsyncOnUIBack(responseCallback);
        }
    }

    /**
     * build and process url
     */
    public static String buildFeedUrl(String cmd) {

        // For example, cmd "106" appends action=feed and then cmd=106 to the API base URL before
        // the feed context processes the result.
        String apiUrl = AppConfig.getApiUrl();

        String feedUrl = UrlUtils.addParam(apiUrl, "action", "feed");
        String url = UrlUtils.addParam(feedUrl, "cmd", cmd);

        return FeedState.getFeedContext().processUrl(url);
    }

    private static Map<String, String> parseJsonToMap(String json) throws JSONException {

        // Each top-level key becomes a map entry; optString stores non-string values such as
        // numbers or nested objects as their string form.
        JSONObject jsonObject = new JSONObject(json);
        Map<String, String> paramsMap = new HashMap<> ();
        Iterator<String> it = jsonObject.keys();
        while(it.hasNext()) {
            String key = it.next();
            paramsMap.put(key, jsonObject.optString(key));
        }
        return paramsMap;
    }

    public static HttpManager getHttpManager() {
        // The choice is made on each call from useOwnHttpManager; the own manager is built at most
        // once by double-checked locking.
        if (useOwnHttpManager) {
            if (feedHttpManager == null) {
                synchronized (FeedRequester.class) {
                    if (feedHttpManager == null) {
                        HttpManager manager = HttpManager
                                .newHttpManager(FeedState.getAppContext());
                        // The new manager reuses the default manager's NetworkStat, so requests
                        // through either manager report to the same statistics object.
                        NetworkStat<Request> networkStat = HttpManager
                                .getDefault(FeedState.getAppContext()).getNetworkStat();
                        manager.setNetworkStat(networkStat);
                        feedHttpManager = manager;
                    }
                }
            }
            if (DEBUG) {
                Log.d("FeedRequester", "feed is using it's own httpManager");
            }
            return feedHttpManager;
        }
        return HttpManager.getDefault(FeedState.getAppContext());
    }

}
