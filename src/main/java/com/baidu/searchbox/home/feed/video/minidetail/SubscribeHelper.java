/*
 * Sends follow or unfollow requests for a video's author and reports the outcome through
 * SubscribeListener. It also posts feedback whose result is ignored. subscribe builds a GET URL
 * from the requested operation and the author's followMap, sends it asynchronously with
 * SubscribeCallback, and returns whether a request was started. SubscribeCallback reads errno from
 * the response body to decide success or failure. Every failure is reported with code -1.
 */
package com.baidu.searchbox.home.feed.video.minidetail;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.common.util.NetworkUtils;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.model.FeedVideoItem;
import com.baidu.searchbox.http.HttpManager;
import com.baidu.searchbox.http.callback.ResponseCallback;
import com.baidu.searchbox.http.cookie.CookieManager;
import com.baidu.searchbox.net.SearchBoxCookieManager;
import com.baidu.searchbox.util.UrlProcessor;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class SubscribeHelper {
    /**
     * handle subscribe/unsubscribe action.
     */
    public static boolean subscribe(Context context,
                                 FeedVideoItem item,
                                 MiniDetailResponse.AuthorInfo authorInfo,
                                 boolean subscribed,
                                 SubscribeListener listener) {
        // Stays false, with no listener call, when authorInfo is null or a
        // just-followed/unfollowed flag is set.
        boolean started = false;
        if (authorInfo != null) {
            // send the request.
            if (NetworkUtils.isNetworkConnected(context)) {
                // The scheme follows AppConfig.isHttpsEnabled(). For subscribed=true and followMap
                // {a=1}, the result is "...relation/receive?op_type=add&a=1".
                String url = String.format("%sapi/subscribe/v1/relation/receive?", AppConfig.isHttpsEnabled() ? "https://service.example/" : "http://service.example/");
                if (subscribed) {
                    url += "op_type=add";
                } else {
                    url += "op_type=cancel";
                }
                if (authorInfo != null && authorInfo.followMap != null && authorInfo.followMap.size() > 0) {
                    // Entries are appended as given, in the map's iteration order.
                    for (Map.Entry<String, String> entry: authorInfo.followMap.entrySet()) {
                        String key = entry.getKey();
                        String value = entry.getValue();
                        url += "&" + key + "=" +value;
                    }
                }
                if (! TextUtils.isEmpty(url)) {
                    // If either flag is already set, no request is sent and the method returns
                    // false without notifying the listener.
                    if (!authorInfo.justFollowed && !authorInfo.justUnfollowed) {
                        sendRequest(
                                context,
                                url,
                                new SubscribeCallback(item, listener, subscribed)
                        );
                        started = true;
                    }
                }
            } else {
                // failed
                listener.onSubscribeFailed(item, -1);
            }
        }
        return started;

    }

    private static void sendRequest(Context context, String url, ResponseCallback callback) {
        // Only https URLs get the feed context's cookie manager. Both branches use a 3000 ms
        // connection timeout and the same async callback.
        if (url.startsWith("https://")) {
            CookieManager cookieManager = FeedState.getFeedContext().getCookieManager(false, false);
            HttpManager.getDefault(context.getApplicationContext())
                    .getRequest()
                    .url(url)
                    .cookieManager(cookieManager)
                    .connectionTimeout(3000)
                    .build()
                    .executeAsyncOnUIBack(callback);
        } else {
            HttpManager.getDefault(context.getApplicationContext())
                    .getRequest()
                    .url(url)
                    .connectionTimeout(3000)
                    .build()
                    .executeAsyncOnUIBack(callback);
        }
    }


    public interface SubscribeListener {
        void onSubscribeSucceeded(FeedVideoItem item, boolean subscribed);
        void onSubscribeFailed(FeedVideoItem item, int code);
    }

    /**
     * Posts a form whose single "data" field holds JSON with nid, type "1" and ext, and discards
     * the response.
     */
    public static void submitFeedback(String nid, String ext) {
        String url = UrlProcessor.getInstance(AppContextHolder.getAppContext()).processUrl(AppConfig.getFeedbackUrl());
        JSONObject data = null;
        try {
            data = new JSONObject();
            data.put("nid", nid);
            data.put("type", "1");
            data.put("ext", ext);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, String> param = new HashMap<>();
        // data is created before the puts, so if one throws, the partially filled object is still
        // sent rather than null.
        param.put("data", data.toString());
        HttpManager.getDefault(AppContextHolder.getAppContext())
                .postFormRequest()
                .url(url)
                .cookieManager(new SearchBoxCookieManager(true, false))
                .params(param)
                .build()
                .executeAsyncOnUIBack(new NoOpStringCallback());
    }

    /**
     * Carries the item, listener and requested state so the async result can be reported against
     * the original action.
     */
    private static class SubscribeCallback extends ResponseCallback<String> {
        public SubscribeListener listener;
        public FeedVideoItem feedItem;
        public boolean subscribed;
        public SubscribeCallback(FeedVideoItem feedItem, SubscribeListener listener, boolean subscribed) {
            this.listener = listener;
            this.feedItem = feedItem;
            this.subscribed = subscribed;
        }

        @Override
        public String parseResponse(Response response, int id) throws Exception {
            // A null response yields "", which onSuccess treats as failure.
            return response != null ? response.body().string() : "";
        }

        @Override
        public void onSuccess(String result, int id) {
            // Starts at -1 so empty or unparsable bodies fail. optInt returns 0 for a missing
            // errno, so an object without it counts as success.
            int errorNo = -1;
            if (! TextUtils.isEmpty(result)) {
                try {
                    JSONObject json = new JSONObject(result);
                    errorNo = json.optInt("errno");
                } catch (JSONException e) {
                    // unparsable result counts as failure
                }
            }
            // Only {"errno":0} succeeds. {"errno":2} is reported as failure with code -1, not the
            // server's errno.
            if (errorNo == 0) {
                // succeed
                if (listener != null) {
                    listener.onSubscribeSucceeded(feedItem, subscribed);
                }
            } else {
                // failed
                if (listener != null) {
                    listener.onSubscribeFailed(feedItem, -1);
                }
            }
        }

        @Override
        public void onFail(Exception e) {
            // failed
            if (listener != null) {
                listener.onSubscribeFailed(feedItem, -1);
            }
        }
    }
}
