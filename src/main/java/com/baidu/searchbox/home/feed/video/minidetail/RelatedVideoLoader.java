/*
 * Fetches mini-detail data per video id without duplicating in-flight requests. loadItem starts a
 * MiniDetailRequest only when none is pending for that vid. RequestCallbackForwarder then removes
 * the entry and passes the result to the LoadListener. destroy marks the loader and clears pending
 * entries, after which forwarded results are dropped. Static helpers build the feed URL, default
 * params and a cached IMEI.
 */
package com.baidu.searchbox.home.feed.video.minidetail;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.android.common.util.DeviceId;
import com.baidu.searchbox.common.util.UrlUtils;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.model.FeedVideoItem;

import java.util.HashMap;
import java.util.Map;

public class RelatedVideoLoader {
    public interface LoadListener {
        void onLoadSuccess(FeedVideoItem item, MiniDetailResponse response, int status);
        void onLoadFailed(FeedVideoItem item, Exception error);
    }

    public static String imei = "0";
    public static String channelId = "211";

    public LoadListener listener;
    /**
     * Keyed by vid and guarded by this loader's monitor, which the forwarder also locks when
     * removing entries.
     */
    public HashMap<String, MiniDetailRequest> pendingRequests = new HashMap<>();
    public boolean destroyed = false;

    public MiniDetailRequest.DetailListener requestListener = new RequestCallbackForwarder(this);

    public static boolean isDestroyed(RelatedVideoLoader loader) {
        return loader.destroyed;
    }

    public static LoadListener getListener(RelatedVideoLoader loader) {
        return loader.listener;
    }

    public static HashMap getPendingRequests(RelatedVideoLoader loader) {
        return loader.pendingRequests;
    }

    public void loadItem(String vid, String src, FeedVideoItem item) {
        synchronized (this) {
            // A repeated vid is ignored while its request is pending. The entry is removed only
            // when the forwarder handles a result while the loader is live and has a listener.
            if (!pendingRequests.containsKey(vid)) {
                MiniDetailRequest req = new MiniDetailRequest(vid, src, item, requestListener);
                pendingRequests.put(vid, req);
                req.fetch();
            }
        }
    }

    public void setListener(LoadListener loadListener) {
        listener = loadListener;
    }

    public void destroy() {
        destroyed = true;
        synchronized (this) {
            pendingRequests.clear();
        }
    }

    protected static String buildUrl(String cmd) {
        // For cmd "x" this adds action=feed and cmd=x to the feed base URL, then lets the feed
        // context process it.
        String url = UrlUtils.addParam(AppConfig.getFeedBaseUrl(), "action", "feed");
        url = UrlUtils.addParam(url, "cmd", cmd);
        url = FeedState.getFeedContext().processUrl(url);
        return url;
    }

    protected static Map<String, String> buildParams() {
        HashMap<String, String> map = new HashMap<>();
        map.put("refresh", "1");
        if (FeedState.getFeedContext().isWebpSupported()) {
            map.put("imgtype", "webp");
        }
        return map;
    }

    protected static String getIMEI() {
        Context context = FeedState.getAppContext();
        // The result is cached in a static field. Lookup is retried while the value is empty or
        // "0", and it falls back to "0" when the device returns nothing.
        if ((TextUtils.isEmpty(imei) || "0".equals(imei)) && context != null) {
            imei = DeviceId.getIMEI(context);
            if (TextUtils.isEmpty(imei)) {
                imei = "0";
            }
        }
        return imei;
    }
}
