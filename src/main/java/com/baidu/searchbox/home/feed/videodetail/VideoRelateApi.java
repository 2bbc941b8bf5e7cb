package com.baidu.searchbox.home.feed.videodetail;

import com.baidu.searchbox.common.util.UrlUtils;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.http.HttpManager;
import com.baidu.searchbox.http.callback.ResponseCallback;
import com.baidu.searchbox.http.cookie.CookieManager;
import com.baidu.searchbox.http.request.PostFormRequest;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.Map;

public class VideoRelateApi {
    /**
     * Shared hook that every method checks first: when it is non-null and its invoke call returns
     * a non-null result, the method's own body is skipped.
     */
    public static Interceptable $ic;

    public static void requestRelate(Map<String, String> header, Map<String, String> param, ResponseCallback<VideoDetailModel> callback) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLLL(21497, null, header, param, callback) == null) {
            // Uses cmd 185, while requestRelateNext uses 186; otherwise the two methods build and
            // send the request the same way.
            String url = buildRequestUrl("185");
            // Header entries go into the URL query string, not into HTTP headers, while param
            // becomes the form body.
            String requestUrl = UrlUtils.addParam(url, header);
            // Plain http URLs take the other branch, which sends the request with no cookie
            // manager.
            if (requestUrl.startsWith("https://")) {
                CookieManager cookieManager = FeedState.getFeedContext().getCookieManager(true, false);
                HttpManager.getDefault(FeedState.getAppContext()).postFormRequest()
                        .url(requestUrl).params(param).cookieManager(cookieManager).build().executeAsyncOnUIBack(callback);
                return;
            } else {
                HttpManager.getDefault(FeedState.getAppContext()).postFormRequest()
                        .url(requestUrl).params(param).build().executeAsyncOnUIBack(callback);
                return;
            }
        }
    }

    public static void requestRelateNext(Map<String, String> header, Map<String, String> param, ResponseCallback<VideoDetailModel> callback) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLLL(21498, null, header, param, callback) == null) {
            String url = buildRequestUrl("186");
            String requestUrl = UrlUtils.addParam(url, header);
            if (requestUrl.startsWith("https://")) {
                CookieManager cookieManager = FeedState.getFeedContext().getCookieManager(true, false);
                HttpManager.getDefault(FeedState.getAppContext()).postFormRequest()
                        .url(requestUrl).params(param).cookieManager(cookieManager).build().executeAsyncOnUIBack(callback);
                return;
            }
            HttpManager.getDefault(FeedState.getAppContext()).postFormRequest()
                    .url(requestUrl).params(param).build().executeAsyncOnUIBack(callback);
        }
    }

    private static String buildRequestUrl(String cmd) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(21499, null, cmd)) != null) {
            return (String) invokeL.objValue;
        }
        // The query gets action=feed and then cmd, and the result of the feed context's processUrl
        // is returned as is.
        String tempUrl = UrlUtils.addParam(AppConfig.getBaseUrl(), "action", "feed");
        String commandUrl = UrlUtils.addParam(tempUrl, "cmd", cmd);
        return FeedState.getFeedContext().processUrl(commandUrl);
    }
}
