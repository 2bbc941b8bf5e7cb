/*
 * Handles a picture feed HTTP response. parseResponse turns the body into a FeedItemSubGroup
 * through PictureFeedResponseParser, and onSuccess then stores a non-null result in the prefetch
 * cache and reports result code 0 to the listener. A null result or a failed request leaves the
 * cache unchanged and the listener uncalled.
 */
package com.baidu.searchbox.discovery.picture.utils;

import com.baidu.searchbox.discovery.picture.PictureResultCallback;
import com.baidu.searchbox.feed.model.FeedItemSubGroup;
import com.baidu.searchbox.feed.parser.PictureFeedResponseParser;
import com.baidu.searchbox.http.callback.ResponseCallback;

import okhttp3.Response;

public class PictureInfoCallback extends ResponseCallback {
    public final PicturePrefetchCache cache;
    public final PictureResultCallback listener;

    public PictureInfoCallback(PicturePrefetchCache cache, PictureResultCallback listener) {
        this.cache = cache;
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object info, int statusCode) {
        // The cast relies on parseResponse having produced a FeedItemSubGroup or null.
        deliverInfo((FeedItemSubGroup) info, statusCode);
    }

    @Override
    public Object parseResponse(Response response, int statusCode) throws Exception {
        return parseInfo(response, statusCode);
    }

    public FeedItemSubGroup parseInfo(Response response, int statusCode) throws Exception {
        if (response != null) {
            // The body stream goes to PictureFeedResponseParser directly instead of being read into a
            // string first.
            return new PictureFeedResponseParser().parse(response.body().byteStream());
        }
        // A null response yields null, which deliverInfo then ignores.
        return null;
    }

    public void deliverInfo(FeedItemSubGroup info, int statusCode) {
        if (info != null) {
            // The cache is written before the listener is told, so the listener can read the new
            // data when it runs.
            PicturePrefetchCache.setPrefetchData(this.cache, info);
            if (this.listener != null) {
                this.listener.onResult(0);
            }
        }
    }

    /**
     * A failed request does nothing: the cache keeps its earlier contents and the listener is not
     * called.
     */
    @Override
    public void onFail(Exception e) {
    }
}
