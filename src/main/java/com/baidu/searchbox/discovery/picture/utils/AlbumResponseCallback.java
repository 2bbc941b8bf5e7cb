/*
 * Handles the network reply for a picture album. parseResponse reads the body text, may queue a
 * SaveAlbumTask that writes it to the landing cache under cacheKey, and parses it into a
 * FeedItemGroup. onSuccess then stores that group in the shared PicturePrefetchCache and notifies
 * the listener. The saveAlbum flag decides whether the text is saved, which code the listener
 * receives and whether failures are reported.
 */
package com.baidu.searchbox.discovery.picture.utils;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.searchbox.common.executor.TaskExecutor;
import com.baidu.searchbox.discovery.picture.PictureResultCallback;
import com.baidu.searchbox.feed.prefetch.LandingPrefetchUtil;
import com.baidu.searchbox.feed.model.FeedItemGroup;
import com.baidu.searchbox.feed.parser.PhotoModelParser;
import com.baidu.searchbox.http.callback.ResponseCallback;

import okhttp3.Response;

public class AlbumResponseCallback extends ResponseCallback {
    public final PicturePrefetchCache cache;
    public final String cacheKey;
    public final Context context;
    public final PictureResultCallback listener;
    public final String nid;
    public final boolean saveAlbum;

    public AlbumResponseCallback(PicturePrefetchCache cache, boolean saveAlbum, String nid, Context context, String cacheKey, PictureResultCallback listener) {
        this.cache = cache;
        this.saveAlbum = saveAlbum;
        this.nid = nid;
        this.context = context;
        this.cacheKey = cacheKey;
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object album, int statusCode) {
        deliverAlbum((FeedItemGroup) album, statusCode);
    }

    @Override
    public Object parseResponse(Response response, int statusCode) throws Exception {
        return parseAlbum(response, statusCode);
    }

    public FeedItemGroup parseAlbum(Response response, int statusCode) throws Exception {
        if (response != null) {
            // The body is read once into a string that is reused for both saving and parsing,
            // since an OkHttp body can be consumed only once.
            String result = response.body().string();
            if (!TextUtils.isEmpty(result)) {
                // Saving needs all three: saveAlbum set, a non-empty nid, and text that
                // LandingPrefetchUtil accepts as a valid cache; the write is handed to
                // TaskExecutor so parsing does not wait for it.
                if (this.saveAlbum && !TextUtils.isEmpty(this.nid) && LandingPrefetchUtil.isValidCache(result, true)) {
                    TaskExecutor.execute(new SaveAlbumTask(this, result), "save_album_data");
                }
                return new PhotoModelParser().parse(result);
            }
        }
        return null;
    }

    public void deliverAlbum(FeedItemGroup album, int statusCode) {
        if (album != null) {
            PicturePrefetchCache.setAlbumData(this.cache, album);
            if (this.listener != null) {
                // Passes 0 when this request was made with saveAlbum set and 2 otherwise; a null
                // album updates nothing and calls no listener.
                this.listener.onResult(this.saveAlbum ? 0 : 2);
            }
        }
    }

    @Override
    public void onFail(Exception e) {
        // Errors reach the listener only for requests made with saveAlbum set.
        if (this.listener != null && this.saveAlbum) {
            this.listener.onError();
        }
    }
}
