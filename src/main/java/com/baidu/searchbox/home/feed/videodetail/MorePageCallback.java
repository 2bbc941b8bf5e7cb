/*
 * Handles a follow-up page of related videos for an existing detail model. parseMoreData bumps the
 * model's itemCount, which the loader sends as the next page number plus one, and lets
 * VideoRelateParser work on that same base model. On completion it clears the loader's requesting
 * flag. Unless silent, it sets hasMore back to true when the page failed, so a later scroll can
 * try again.
 */
package com.baidu.searchbox.home.feed.videodetail;

import com.baidu.searchbox.http.callback.ResponseCallback;

import okhttp3.Response;

public class MorePageCallback extends ResponseCallback {
    public final VideoDetailLoader loader;
    public final VideoDetailModel baseResult;
    public final boolean silent;
    public final VideoDetailLoader.LoadCallback callback;

    public MorePageCallback(VideoDetailLoader loader, VideoDetailModel baseResult, boolean silent, VideoDetailLoader.LoadCallback callback) {
        this.loader = loader;
        this.baseResult = baseResult;
        this.silent = silent;
        this.callback = callback;
    }

    @Override
    public Object parseResponse(Response response, int statusCode) throws Exception {
        return parseMoreData(response, statusCode);
    }

    @Override
    public void onSuccess(Object result, int statusCode) {
        deliverResult((VideoDetailModel) result, statusCode);
    }

    @Override
    public void onFail(Exception e) {
        this.loader.requesting = false;
        if (!this.silent) {
            this.loader.hasMore = true;
        }
        if (this.callback != null) {
            this.callback.onDataLoaded(null, -1);
        }
    }

    public VideoDetailModel parseMoreData(Response response, int statusCode) throws Exception {
        if (response.isSuccessful()) {
            VideoDetailModel md = this.baseResult;
            // Incremented before parsing, so the counter has already advanced even if the parser
            // then throws.
            md.itemCount++;
            return new VideoRelateParser().parseResponse(response.body() == null ? "" : response.body().string(), this.baseResult);
        }
        return null;
    }

    public void deliverResult(VideoDetailModel d, int errno) {
        this.loader.requesting = false;
        // Effectively true when d is null or its errno is anything but "0"; a good page leaves
        // hasMore false, as loadMore set it.
        if (!this.silent && (d == null || !(d == null || "0".equals(d.errno)))) {
            this.loader.hasMore = true;
        }
        if (this.callback != null) {
            this.callback.onDataLoaded(d, errno);
        }
    }
}
