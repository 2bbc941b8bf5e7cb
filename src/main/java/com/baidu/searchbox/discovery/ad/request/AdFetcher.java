/*
 * Sends one GET request for an ad list. It uses the feed cookie manager, appends postParams as URL
 * parameters, and delivers the AdItemList result to the callback through executeAsyncOnUIBack.
 */
package com.baidu.searchbox.discovery.ad.request;

import android.text.TextUtils;

import com.baidu.searchbox.discovery.ad.model.AdItemList;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.http.HttpManager;
import com.baidu.searchbox.http.callback.ResponseCallback;
import com.baidu.searchbox.http.cookie.CookieManager;
import com.baidu.searchbox.http.request.GetRequest;
import com.baidu.titan.runtime.Interceptable;

import java.util.Map;

public class AdFetcher {
    public static Interceptable $ic;

    public static void fetchAd(String url, Map<String, String> postParams,
                               ResponseCallback<AdItemList> responseCallback) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLLL(47131, null, url, postParams, responseCallback) == null) {
            // A null or empty url fails at once by calling onFail with an exception; if the
            // callback is null, the method just returns.
            if (TextUtils.isEmpty(url)) {
                if (responseCallback != null) {
                    responseCallback.onFail(new Exception("url is invalid."));
                    return;
                }
                return;
            }
            CookieManager cookieManager = FeedState.getFeedContext().getCookieManager(false, false);
            GetRequest request = HttpManager.getDefault(FeedState.getAppContext())
                    .getRequest()
                    .cookieManager(cookieManager)
                    .addUrlParams(postParams)
                    .url(url)
                    .build();
            // With a null callback the request is built but never executed.
            if (responseCallback != null) {
                request.executeAsyncOnUIBack(responseCallback);
            }
        }
    }
}
