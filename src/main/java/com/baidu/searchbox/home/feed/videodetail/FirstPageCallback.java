/*
 * Handles the response to the first video detail request. parseResponse turns a successful body
 * into a VideoDetailModel. onSuccess and onFail both clear the loader's loading flag before
 * calling the LoadCallback, so a new load can start afterwards. A failed HTTP status yields a null
 * model plus an error event carrying 302 and the HTTP code, while onFail reports null with errno
 * -1.
 */
package com.baidu.searchbox.home.feed.videodetail;

import com.baidu.searchbox.http.callback.ResponseCallback;

import okhttp3.Response;

public class FirstPageCallback extends ResponseCallback {
    public final VideoDetailLoader loader;
    public final VideoDetailLoader.LoadCallback callback;

    public FirstPageCallback(VideoDetailLoader loader, VideoDetailLoader.LoadCallback callback) {
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    public Object parseResponse(Response response, int statusCode) throws Exception {
        return parseData(response, statusCode);
    }

    @Override
    public void onSuccess(Object result, int statusCode) {
        deliverResult((VideoDetailModel) result, statusCode);
    }

    @Override
    public void onFail(Exception e) {
        VideoDetailLoader.setLoading(this.loader, false);
        this.callback.onDataLoaded(null, -1);
    }

    public VideoDetailModel parseData(Response response, int statusCode) throws Exception {
        VideoDetailModel result = null;
        if (response.isSuccessful()) {
            VideoDetailUbcUtils.addEvent("parseData");
            // A missing body is parsed as an empty string, and the loader's current result is
            // handed to the parser together with the text.
            result = new VideoDetailParser().parseVideoDetail(response.body() == null ? "" : response.body().string(), VideoDetailLoader.getResult(this.loader));
            VideoDetailUbcUtils.addEvent("recRender");
        } else {
            VideoDetailUbcUtils.sendErrorEvent(302, response.code());
        }
        return result;
    }

    public void deliverResult(VideoDetailModel d, int errno) {
        VideoDetailLoader.setLoading(this.loader, false);
        // The parsed model, even a null one, replaces the loader's result before the callback sees
        // it.
        VideoDetailLoader.setResult(this.loader, d);
        this.callback.onDataLoaded(d, errno);
    }
}
