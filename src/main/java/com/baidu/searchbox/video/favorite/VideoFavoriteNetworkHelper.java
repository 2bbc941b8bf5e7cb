/*
 * Sends an asynchronous favorite-status request for one video and routes the parsed
 * VideoFavoriteResponse to the caller's callback.
 */
package com.baidu.searchbox.video.favorite;

import android.content.Context;

import com.baidu.searchbox.net.request.NetTaskResult;
import com.baidu.searchbox.net.request.ParamPair;
import com.baidu.searchbox.net.request.RequestInfo;
import com.baidu.searchbox.net.request.Requester;
import com.baidu.searchbox.net.request.ResponseCallback2;
import com.baidu.searchbox.util.UrlProcessor;

import java.util.ArrayList;
import java.util.List;

public class VideoFavoriteNetworkHelper {

    public static void requestFavoriteStatus(Context context, String url, String videoId,
            ResponseCallback2.ResponseCallbackAdapter<VideoFavoriteResponse> callback) {

        // The URL passes through UrlProcessor before use, and video_id is the only parameter sent.
        url = UrlProcessor.getInstance(context).processUrl(url);

        List<ParamPair<?>> params = new ArrayList<ParamPair<?>>();
        params.add(new ParamPair<String>("video_id", videoId));

        RequestInfo requestInfo = new RequestInfo(url, (byte) 1, 5000);
        Requester<VideoFavoriteResponse> requester = new Requester<VideoFavoriteResponse>(context);
        NetTaskResult<VideoFavoriteResponse> taskResult = new NetTaskResult<VideoFavoriteResponse>(
                requestInfo, callback);
        // Returns at once. The response is parsed by VideoFavoriteResponseParser and delivered
        // through the NetTaskResult that wraps the callback, for example a FavoriteToggleCallback.
        requester.executeAsync(requestInfo, params, new VideoFavoriteResponseParser(), taskResult);
    }
}
