/*
 * Posts a statistics form to a feed URL chosen by a numeric kind. The query parameters come from
 * one map and the form body from the other. The result is passed to the given callback. The feed
 * context's cookie manager is attached only when the built URL uses https.
 */
package com.baidu.searchbox.home.feed.video.net;

import com.baidu.searchbox.common.util.UrlUtils;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.model.FeedModelGroup;
import com.baidu.searchbox.feed.net.FeedRequester;
import com.baidu.searchbox.http.callback.StatResponseCallback;
import com.baidu.searchbox.http.cookie.CookieManager;
import com.baidu.searchbox.http.request.PostFormRequest;
import com.baidu.titan.runtime.Interceptable;

import java.util.Map;

public class VideoStatRequest extends FeedRequester {
    // Hotfix hook; when set, a non-null result replaces the method's own result.
    public static Interceptable $ic;

    public static void postFormStat(Map<String, String> map, Map<String, String> map2, int i, StatResponseCallback<FeedModelGroup> statResponseCallback) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(20075, null, new Object[]{map, map2, i, statResponseCallback}) == null) {
            // Maps the kind to a path code: 1 gives "210", 3 gives "100", and any other value,
            // such as 0 or 2, keeps "184".
            String str = "184";
            switch (i) {
                case 1:
                    str = "210";
                    break;
                case 3:
                    str = "100";
                    break;
                default:
                    break;
            }
            // The first map is appended to the URL as query parameters; map2 goes in the POST form
            // body.
            String addParam = UrlUtils.addParam(buildFeedUrl(str), map);
            // Only https URLs get an explicit cookie manager; for any other scheme the request is
            // built without one.
            if (addParam.startsWith("https://")) {
                CookieManager cookieManager = FeedState.getFeedContext().getCookieManager(true, false);
                getHttpManager().postFormRequest().url(addParam).params(map2)
                        .cookieManager(cookieManager).enableStat(true).build().executeStatUIBack(statResponseCallback);
                return;
            }
            getHttpManager().postFormRequest().url(addParam).params(map2)
                    .enableStat(true).build().executeStatUIBack(statResponseCallback);
        }
    }
}
