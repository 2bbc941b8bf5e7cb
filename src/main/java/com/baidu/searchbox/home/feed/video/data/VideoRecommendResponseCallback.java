/*
 * Receives the HTTP response of a video recommendation request and parses its body into a
 * FeedModelGroup. It passes that group first to the owning VideoDataManager, then to an optional
 * listener together with the feed item given at construction. onSuccess expects the FeedModelGroup
 * that parseResponse returns. Failures are only logged, and only in debug builds.
 */
package com.baidu.searchbox.home.feed.video.data;

import android.util.Log;

import com.baidu.searchbox.feed.data.FeedDataManager;
import com.baidu.searchbox.feed.model.DefaultFeedSource;
import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.model.FeedModelGroup;
import com.baidu.searchbox.feed.parser.FeedModelGroupParser;
import com.baidu.searchbox.http.callback.ResponseCallback;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import okhttp3.Response;

public class VideoRecommendResponseCallback extends ResponseCallback {
    public final VideoDataManager dataManager;
    public final FeedDataManager.VideoRecommendCallback videoRecommendCallback;
    /**
     * Passed back to the listener alongside each result and not read anywhere else here.
     */
    public final FeedBaseModel feedModel;
    // Runtime interception hook; when set, it may take over a method call
    public static Interceptable $ic;

    public VideoRecommendResponseCallback(VideoDataManager dataManager, FeedDataManager.VideoRecommendCallback videoRecommendCallback, FeedBaseModel feedModel) {
        this.dataManager = dataManager;
        this.videoRecommendCallback = videoRecommendCallback;
        this.feedModel = feedModel;
    }

    @Override
    public void onSuccess(Object response, int statusCode) {
        handleResult((FeedModelGroup) response, statusCode);
    }

    @Override
    public Object parseResponse(Response response, int id) throws Exception {
        return parseRecommendResponse(response, id);
    }

    /**
     * Returns null when the status is not a success, so handleResult may receive null. A missing
     * body is parsed as an empty string instead of failing. Reading the body can throw, and that
     * exception propagates to the caller.
     */
    public FeedModelGroup parseRecommendResponse(Response response, int id) throws Exception {
        InterceptResult invokeLI;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeLI = interceptable.invokeLI(19985, this, response, id)) != null) {
            return (FeedModelGroup) invokeLI.objValue;
        }
        FeedModelGroup temp;
        if (VideoBaseDataManager.DEBUG) Log.d("VideoDataManager", "request video recommend: parse response, step 2");
        if (response.isSuccessful())
            temp =
                new FeedModelGroupParser(new DefaultFeedSource())
                        .parseResponse(response.body() == null ? "" : response.body().string());
        else {
            temp = null;
        }

        return temp;
    }

    public void handleResult(FeedModelGroup groupModel, int statusCode) {
        Interceptable interceptable = $ic;
        // The body runs only when no hook is set or the hook returns null. This is the inverse of
        // the early-return form used by methods that return a value.
        if (interceptable == null || interceptable.invokeLI(19984, this, groupModel, statusCode) == null) {
            if (VideoBaseDataManager.DEBUG) Log.d("VideoDataManager", "request video recommend: done, step 3");
            // Channel ids are updated before the listener runs, so the listener sees the manager
            // already updated. A null group is passed to both unchanged.
            dataManager.setFeedChannelIds(groupModel);
            if (videoRecommendCallback!= null) videoRecommendCallback.onVideoRecommended(groupModel, feedModel);
        }

    }

    @Override
    public void onFail(Exception e) {
        // Failures reach neither the data manager nor the listener. Outside debug builds, nothing
        // happens.
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(19986, this, e) == null) {
            if (VideoBaseDataManager.DEBUG && e != null) {
                e.printStackTrace();
                Log.d("VideoDataManager", "onFail: request video recommend");
            }
        }
    }
}
