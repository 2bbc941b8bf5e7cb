/*
 * Connects the HTTP layer to VideoInfoRequest. parseResponse turns a successful body into a
 * FeedAdResponse, and onSuccess stores it on the request and forwards it to the listener. onFail
 * clears the request's result and signals the listener with a null response and status -1.
 */
package com.baidu.searchbox.feed.i.fetch;

import com.baidu.searchbox.feed.ad.model.FeedAdResponse;
import com.baidu.searchbox.feed.ad.parse.AdResponseParser;
import com.baidu.searchbox.http.callback.ResponseCallback;

import okhttp3.Response;

public class VideoResponseCallback extends ResponseCallback {
    public final VideoInfoRequest request;
    public final VideoInfoRequest.ResultListener listener;

    public VideoResponseCallback(VideoInfoRequest request, VideoInfoRequest.ResultListener listener){
        this.request = request;
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object response, int statusCode) {
        FeedAdResponse resp = (FeedAdResponse) response;
        dispatchResult(resp, statusCode);
    }

    @Override
    public Object parseResponse(Response response, int statusCode) throws Exception {
        return parseBody(response, statusCode);
    }

    /**
     * A non-success response gives null without reading the body; a missing body passes null to
     * the parser.
     */
    public FeedAdResponse parseBody(Response rsp, int statusCode) throws Exception {
        return rsp.isSuccessful() ? new AdResponseParser().parse(rsp.body() == null ? null : rsp.body()
                .byteStream(), new VideoInfoRequest.StatItemListener()) : null;
    }

    public void dispatchResult(FeedAdResponse resp, int statusCode) {
        // The result is stored even when it is null, but the listener is called only for a
        // non-null response, so a null parse produces no callback.
        request.result = resp;
        if (resp != null && listener != null) {
            listener.onResult(resp, statusCode);
        }
    }

    @Override
    public void onFail(final Exception e) {
        request.clearResult();
        if (null != listener) {
            listener.onResult(null, -1);
        }
        if (VideoInfoRequest.DEBUG && null != e) {
            e.printStackTrace();
        }
    }
}
