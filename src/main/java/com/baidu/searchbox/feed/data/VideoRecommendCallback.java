/*
 * Handles the response to a video recommendation request for a given feed model.
 * parseVideoResponse parses a successful body with a FeedModelGroupParser built on a
 * DefaultFeedSource and returns null for any other status, without touching performance stats.
 * deliverVideo assigns channel ids and hands the group to the listener, together with the model
 * the request was made for.
 */
package com.baidu.searchbox.feed.data;

import android.util.Log;

import com.baidu.searchbox.feed.model.DefaultFeedSource;
import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.model.FeedModelGroup;
import com.baidu.searchbox.feed.parser.FeedModelGroupParser;
import com.baidu.searchbox.http.callback.ResponseCallback;

import okhttp3.Response;

public class VideoRecommendCallback extends ResponseCallback {

    public final FeedDataManager feedManager;
    public final FeedDataManager.VideoRecommendCallback listener;
    /**
     * The model the recommendation was requested for, handed back unchanged with the result.
     */
    public final FeedBaseModel request;

    public VideoRecommendCallback(FeedDataManager fm, FeedDataManager.VideoRecommendCallback l, FeedBaseModel model) {
        feedManager = fm;
        listener = l;
        request = model;
    }

    @Override
    public Object parseResponse(Response response, int id) throws Exception {
        return parseVideoResponse(response, id);
    }

    public FeedModelGroup parseVideoResponse(Response response, int id) throws Exception {
        if (FeedDataManager.DEBUG) {
            Log.d("FeedDataManager", "request video recommend: parse response, step 2");
        }
        FeedModelGroup feedGroup = null;
        if (response.isSuccessful()) {
            FeedModelGroupParser parser = new FeedModelGroupParser(new DefaultFeedSource());
            String feedString = (response.body() == null) ? "" : response.body().string();
            feedGroup = parser.parseResponse(feedString);
        }
        return feedGroup;
    }

    @Override
    public void onSuccess(Object o, int id) {
        deliverVideo((FeedModelGroup) o, id);
    }

    public void deliverVideo(FeedModelGroup feedGroup, int id) {
        if (FeedDataManager.DEBUG) {
            Log.d("FeedDataManager", "request video recommend: done, step 3");
        }
        feedManager.assignChannelIds(feedGroup);
        // The listener may be null; channel ids are assigned to the group either way.
        if (listener != null) {
            listener.onVideoRecommended(feedGroup, request);
        }

    }

    @Override
    public void onFail(Exception e) {
        // Failure is only logged in debug builds. The listener is not told, so it gets no callback
        // for a failed request.
        if (FeedDataManager.DEBUG && e != null) {
            e.printStackTrace();
            Log.d("FeedDataManager", "onFail: request video recommend");
        }
    }

}
