/*
 * Holds two pieces of picture data, an album group and a prefetch subgroup, and starts the
 * requests that fill them. fetchPictures first tries cached album text for the nid found in the
 * request JSON. It then posts the secondary feed request, whose AlbumResponseCallback fills
 * albumData. fetchAlbum posts a config request whose PictureInfoCallback fills prefetchData. Both
 * fields are written by those callbacks, read through the getters and reset by clear.
 */
package com.baidu.searchbox.discovery.picture.utils;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.searchbox.common.executor.TaskExecutor;
import com.baidu.searchbox.common.runtime.AppRuntime;
import com.baidu.searchbox.discovery.picture.PictureResultCallback;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.prefetch.LandingPrefetchUtil;
import com.baidu.searchbox.feed.model.AdItem;
import com.baidu.searchbox.feed.model.FeedItem;
import com.baidu.searchbox.feed.model.FeedItemGroup;
import com.baidu.searchbox.feed.model.FeedItemSubGroup;
import com.baidu.searchbox.feed.net.FeedRequester;
import com.baidu.searchbox.feed.parser.PhotoModelParser;
import com.baidu.searchbox.home.PerformanceFlowUtil;
import com.baidu.searchbox.util.WebpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PicturePrefetchCache {
    public FeedItemGroup albumData = null;
    public FeedItemSubGroup prefetchData = null;

    public static FeedItemGroup setAlbumData(PicturePrefetchCache cache, FeedItemGroup albumData) {
        cache.albumData = albumData;
        return albumData;
    }

    public static FeedItemSubGroup setPrefetchData(PicturePrefetchCache cache, FeedItemSubGroup prefetchData) {
        cache.prefetchData = prefetchData;
        return prefetchData;
    }

    public FeedItemGroup getAlbumData() {
        return this.albumData;
    }

    public AdItem getCoverInfo() {
        // Returns null when no prefetch data has arrived yet or when it carries no requestInfo.
        return (this.prefetchData == null || this.prefetchData.requestInfo == null) ? null : this.prefetchData.requestInfo;
    }

    public ArrayList<FeedItem> getPictureList() {
        // An empty card list is reported as null, the same as missing data, so callers need only
        // one null check.
        return (this.prefetchData == null || this.prefetchData.cards == null || this.prefetchData.cards.isEmpty()) ? null : this.prefetchData.cards;
    }

    public void fetchPictures(String data, PictureResultCallback listener) {
        Map<String, String> headers = new HashMap(1);
        // The webp header is sent only where WebpUtils reports support.
        if (WebpUtils.isWebpSupported()) {
            headers.put("imgtype", "webp");
        }
        Context appContext;
        Map<String, String> params = new HashMap(1);
        JSONObject param = null;
        String nid = "";
        try {
            param = new JSONObject(data);
            // If data is not valid JSON, nid stays empty and param stays null: the cache lookup
            // uses an empty nid, fetch_sub cannot be added, and the callback will not save the
            // reply.
            nid = param.optString("nid");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        appContext = AppRuntime.getAppContext();
        // Example: nid "42" gives the key "42_landing" under which the reply is saved.
        String key = nid + "_landing";
        String oldCache = LandingPrefetchUtil.getLandingText(appContext, nid, false);
        PerformanceFlowUtil.addEvent("4");
        // Deliver a valid prefetched album right away and only request the remaining data; drop an invalid one.
        if (!TextUtils.isEmpty(oldCache)) {
            FeedItemGroup cacheData = new PhotoModelParser().parse(oldCache);
            // A cached album counts only when it parses, its errorCode is exactly "0" and
            // spdItems is set; otherwise the prefetch entry is queued for removal and a full
            // request follows.
            if (cacheData == null || !TextUtils.equals(cacheData.errorCode, "0") || cacheData.spdItems == null) {
                TaskExecutor.execute(new ClearPrefetchTask(this, appContext, nid), "delete picture prefetch cache");
                // Clearing oldCache here makes load_album true below, so a rejected cache is
                // treated like no cache.
                oldCache = "";
            } else {
                this.albumData = cacheData;
                if (listener != null) {
                    // The listener hears 1 here and later 2 from the network reply, because that
                    // request is then made with saveAlbum false.
                    listener.onResult(1);
                }
                if (param != null) {
                    try {
                        // fetch_sub is set to "1" in the request only when a cached album was
                        // accepted.
                        param.put("fetch_sub", "1");
                        data = param.toString();
                    } catch (JSONException e2) {
                        e2.printStackTrace();
                    }
                }
            }
        }
        params.put("data", data);
        // load_album is true only without a usable cache; it makes the callback save the reply and
        // report errors.
        boolean load_album = TextUtils.isEmpty(oldCache);
        PerformanceFlowUtil.addEvent("6");
        FeedRequester.postSecondaryFeed(headers, params, new AlbumResponseCallback(this, load_album, nid, appContext, key, listener));
    }

    public void fetchAlbum(String data, PictureResultCallback listener) {
        Map<String, String> params = new HashMap(1);
        params.put("data", data);
        // This request also carries the device's android_id taken from the feed context.
        params.put("android_id", FeedState.getFeedContext().getAndroidId());
        FeedRequester.postFeedConfig(params, new PictureInfoCallback(this, listener));
    }

    public void clear() {
        this.prefetchData = null;
        this.albumData = null;
    }
}
